/*
 * Binds to the Play Store billing service when the market is google, records whether in-app
 * purchases are supported, and consumes purchases reported back through activity results. All
 * state is static and shared: initIapController stores the context and binds, the connection
 * callback fills mService and mBillingSupported, and onDestroy unbinds. onActivityResult uses the
 * bound service and the stored context, so it expects initIapController and a completed connection
 * first. Any purchase result other than a verified, consumed purchase posts a message to
 * SlotFairytale's failure handler.
 */
package com.valtavik.slotfairytale;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.valtavik.slotfairytale.util.Purchase;

import org.json.JSONException;

// In-app billing of the selected market: Google Play's billing service (API 3)
public class InappSelectCtrl
{
	static final String TAG = "InappSelectCtrl";
	static final int BILLING_API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	private static Context mContext = null;
	private static IInAppBillingService mService = null;
	private static boolean mBillingSupported = false;

	private static final ServiceConnection mServiceConn = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			mService = IInAppBillingService.Stub.asInterface(binder);
			try
			{
				// A response code of 0 means supported; a null service from asInterface counts as
				// unsupported without making the remote call.
				mBillingSupported = mService != null
						&& mService.isBillingSupported(BILLING_API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP) == 0;
			}
			catch (RemoteException e)
			{
				mBillingSupported = false;
			}
			MyLog.d(TAG, "billing supported: " + mBillingSupported);
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			mService = null;
			mBillingSupported = false;
		}
	};

	public static void initIapController(Context ctx, Activity activity, String market)
	{
		mContext = ctx;
		// Reset so that billing reads as unsupported until a new connection reports otherwise.
		mBillingSupported = false;
		if ("google".equals(market))
		{
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			// Binds only if some service answers the intent, so without the Play Store nothing is
			// bound and billing stays unsupported.
			if (!ctx.getPackageManager().queryIntentServices(intent, 0).isEmpty())
			{
				ctx.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
			}
		}
	}

	public static boolean isBillingSupported()
	{
		return mBillingSupported;
	}

	// true when the result was the purchase flow's
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != SlotFairytale.RC_REQUEST)
		{
			return false;
		}
		String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		try
		{
			// Success needs RESULT_OK, purchase data and a RESPONSE_CODE of 0; a missing
			// RESPONSE_CODE defaults to 0 and so counts as success.
			if (resultCode == Activity.RESULT_OK && purchaseData != null && data.getIntExtra("RESPONSE_CODE", 0) == 0)
			{
				Purchase purchase = new Purchase(purchaseData);
				// The consume call runs only after the payload check passes; a false check or a
				// nonzero consume response falls through to the failure message.
				if (SlotFairytale.actInstance.verifyDeveloperPayload(purchase)
						&& mService.consumePurchase(BILLING_API_VERSION, mContext.getPackageName(), purchase.getToken()) == 0)
				{
					MyLog.d(TAG, "purchase consumed: " + purchase.getToken());
					return true;
				}
			}
		}
		catch (JSONException | RemoteException e)
		{
			MyLog.d(TAG, "purchase failed: " + e);
		}
		// Reached on cancel, missing data, bad JSON, remote error, failed payload check or failed
		// consume; it still returns true because the result belonged to the purchase request.
		SlotFairytale.mBuyFailedHandler.sendEmptyMessage(0);
		return true;
	}

	public static void onStart()
	{
	}

	public static void onResume()
	{
	}

	public static void onDestroy()
	{
		// Unbinds only while a service is connected; clearing mService makes a second call do
		// nothing.
		if (mService != null)
		{
			mContext.unbindService(mServiceConn);
			mService = null;
		}
	}
}
