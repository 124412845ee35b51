/*
 * Runs pay, delayed delivery, consume and product query in one sequence, counting
 * LuaBridge.replies to see which calls send a reply.
 */
package com.lanveria.googlePay;

import static com.lanveria.entity.luaManager.LuaCallManager.callJava;
import static org.cocos2dx.lib.LuaBridge.last;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanveria.activity.BaseActivity;
import org.cocos2dx.lib.LuaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest {
    @Test
    public void payIsUnpaidOrPaidAndDeliveredUntilConsumed() throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        // With no BillingClient.next purchase set, pay replies with result 0.
        callJava("pay", 2501, "{\"productID\":\"gem\"}");
        assertEquals("{\"result\":0}", last(2501));
        BillingClient.next = new Purchase("{\"purchaseToken\":\"t1\"}", "sig");
        callJava("pay", 2502, "{\"productID\":\"gem\"}");
        String paid = last(2502);
        assertEquals("sig", new JSONObject(paid).getString("signature"));
        // Reply count before delivery: delayDeliverGoods should add exactly one reply, the
        // unconsumed purchase sent again under its first id 2502.
        int n = LuaBridge.replies.size();
        callJava("delayDeliverGoods", 2503, "{}");
        assertEquals(n + 1, LuaBridge.replies.size());
        assertEquals(paid, last(2502));
        // Once the order is consumed with the paid JSON, the next delivery adds no reply.
        callJava("consumeOrder", 2504, paid);
        callJava("delayDeliverGoods", 2505, "{}");
        assertEquals(n + 1, LuaBridge.replies.size());
        BillingClient.prices.put("gem", "$1");
        // Only ids that have a price come back; "none" is left out.
        callJava("queryProduct", 2506, "{\"pids\":[\"gem\",\"none\"]}");
        assertEquals("{\"result\":1,\"products\":[{\"productID\":\"gem\",\"price\":\"$1\"}]}", last(2506));
    }
}
