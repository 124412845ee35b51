/*
 * Runs Play purchases for Lua and reports them under a stored request id. pay starts the billing
 * flow for a product, and the client reports back through onPurchasesUpdated. That method sends
 * result 0 on a failed or cancelled purchase, and one result-1 reply per purchase otherwise.
 * queryProducts replies under its own id with the products that have a price. deliver replays
 * owned purchases through the same paid reply, and consume takes a purchase by its token.
 */
package com.lanveria.googlePay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play billing: answers Lua under the pay requestId, paid with the purchase's signature
 * and signedData (what consumeOrder reads back), or unpaid.
 */
public final class GooglePayManager implements BillingClient.Listener {
    private static GooglePayManager instance;
    public int requestId;
    private final BillingClient client = new BillingClient(this);

    public static GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }

    public void pay(String productID, String order, String payMoney, String currencyCode, String uid) {
        client.launchBillingFlow(productID);
    }

    @Override
    public void onPurchasesUpdated(int code, List<Purchase> purchases) {
        // A null list with an OK code is treated like a failure, so Lua still gets a reply.
        if (code != BillingClient.OK || purchases == null) {
            LuaCallManager.callLua(requestId, "{\"result\":0}");
            return;
        }
        // Several purchases each produce a separate reply under the same requestId.
        for (Purchase purchase : purchases) {
            paid(purchase);
        }
    }

    private void paid(Purchase purchase) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", 1);
            json.put("signature", purchase.signature);
            // originalJson is sent as signedData so the receiver can check it against signature.
            json.put("signedData", purchase.originalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(requestId, json.toString());
    }

    /** Answers Lua with the products the store has, each with its price. */
    public void queryProducts(ArrayList<Object> pidList, int requestId) {
        JSONObject json = new JSONObject();
        try {
            JSONArray products = new JSONArray();
            for (Object pid : pidList) {
                String price = client.queryPrice(String.valueOf(pid));
                // Products with no price are left out. Asking for A and B when only A has a price
                // gives a one-entry products array for A.
                if (price != null) {
                    products.put(new JSONObject().put("productID", pid).put("price", price));
                }
            }
            // result is 1 even when the products array ends up empty.
            json.put("result", 1);
            json.put("products", products);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(requestId, json.toString());
    }

    public void consume(Purchase purchase) {
        client.consume(purchase.purchaseToken);
    }

    /** Owned purchases not yet consumed go to Lua as paid. */
    public void deliver() {
        for (Purchase purchase : client.queryPurchases()) {
            paid(purchase);
        }
    }
}
