// Stand-in for Google Play's in-app billing AIDL interface (billing service, no Play Store here):
// the called methods, and a Stub for a local binder.
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface
{
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService
	{
		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder binder)
		{
			// Handles local binders only, while real AIDL code proxies remote ones.
			return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
