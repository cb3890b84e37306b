/*
 * Exercises InappSelectCtrl through SlotFairytale's startup and activity results. Without a
 * registered Play Store service nothing binds and billing stays unsupported. The second case
 * registers a billing service for the bind intent, backed by a local binder whose
 * isBillingSupported returns 0 only for API 3 and inapp, and whose consumePurchase records each
 * token and succeeds.
 */
package com.valtavik.slotfairytale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InappTest
{
	@Test
	public void billingIsUnsupportedWithoutPlayStore()
	{
		Robolectric.buildActivity(SlotFairytale.class).setup();
		assertFalse(InappSelectCtrl.isBillingSupported());
	}

	@Test
	public void purchaseResultsAreConsumedOrShownAsFailed()
	{
		final List<String> consumed = new ArrayList<>();
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "Billing";
		// Both registrations are needed: the resolve info lets queryIntentServices find the
		// service, and the bind mapping hands this binder to onServiceConnected.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"),
			new IInAppBillingService.Stub()
			{
				public int isBillingSupported(int apiVersion, String packageName, String type)
				{
					return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
				}

				public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
				{
					consumed.add(purchaseToken);
					return 0;
				}
			});
		ActivityController<SlotFairytale> controller = Robolectric.buildActivity(SlotFairytale.class).setup();
		SlotFairytale activity = controller.get();
		// Idling delivers the service connection, after which billing reads as supported.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(InappSelectCtrl.isBillingSupported());

		// Minimal purchase JSON with no developerPayload, so the payload parses as empty and the
		// test expects the payload check to accept it.
		Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"purchaseToken\":\"token-1\"}");
		activity.onActivityResult(SlotFairytale.RC_REQUEST, Activity.RESULT_OK, paid);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("token-1"), consumed);
		// A consumed purchase must show no failure dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A cancel with no data goes to the failure handler, which the test expects to show this
		// message.
		activity.onActivityResult(SlotFairytale.RC_REQUEST, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Purchase failed in google", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A different request code is not claimed and returns false before anything else.
		assertFalse(InappSelectCtrl.onActivityResult(SlotFairytale.RC_REQUEST + 1, Activity.RESULT_OK, paid));

		controller.pause().stop().destroy();
		// Destroying the activity is expected to unbind the single bound connection.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
