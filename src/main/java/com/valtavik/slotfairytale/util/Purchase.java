/*
 * Parses the purchase JSON once in the constructor and keeps the developer payload and purchase
 * token.
 */
package com.valtavik.slotfairytale.util;

import org.json.JSONException;
import org.json.JSONObject;

// A Google Play purchase, read from its INAPP_PURCHASE_DATA JSON
public class Purchase
{
	private final String mDeveloperPayload;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException
	{
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// A missing developerPayload becomes an empty string, while a missing purchaseToken throws
		// JSONException.
		mDeveloperPayload = o.optString("developerPayload");
		mToken = o.getString("purchaseToken");
	}

	public String getDeveloperPayload()
	{
		return mDeveloperPayload;
	}

	public String getToken()
	{
		return mToken;
	}
}
