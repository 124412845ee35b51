package com.lanveria.googlePay;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class GooglePayManager {
    private static GooglePayManager instance;
    public int requestId;

    public static GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }

    public void pay(String productID, String order, String payMoney, String currencyCode, String uid) {
    }

    public void queryProducts(ArrayList<Object> pidList, int requestId) {
    }

    public void consume(Purchase purchase) {
    }

    public void deliver() {
    }
}
