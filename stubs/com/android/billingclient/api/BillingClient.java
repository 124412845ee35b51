// Stand-in for the billing library's client: with no store here a purchase is cancelled by the
// user and nothing is owned, unless a test sets the next purchase, owned ones or prices.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    /** Set by a test: the purchase the next billing flow pays with (null: cancelled). */
    public static Purchase next;
    /** The purchases owned and not consumed. */
    public static final List<Purchase> owned = new ArrayList<>();
    /** Set by a test: the store's products, id to price. */
    public static final Map<String, String> prices = new HashMap<>();
    private final Listener listener;

    public interface Listener {
        void onPurchasesUpdated(int code, List<Purchase> purchases);
    }

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(String productId) {
        Purchase purchase = next;
        next = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(USER_CANCELED, null);
            return;
        }
        owned.add(purchase);
        listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
    }

    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    public void consume(String purchaseToken) {
        owned.removeIf(p -> p.purchaseToken.equals(purchaseToken));
    }

    /** The product's price, or null when the store has no such product. */
    public String queryPrice(String productId) {
        return prices.get(productId);
    }
}
