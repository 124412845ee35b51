// Stand-in for the billing library's purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only the purchaseToken key, unlike the billing library, which prefers a token key when the
 * JSON has one.
 */
public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final String purchaseToken;

    public Purchase(String json, String signature) throws JSONException {
        purchaseToken = new JSONObject(json).optString("purchaseToken");
        this.originalJson = json;
        this.signature = signature;
    }
}
