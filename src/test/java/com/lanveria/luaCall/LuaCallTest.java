/*
 * Checks the general Lua handlers on a freshly launched BaseActivity for each test: app facts from
 * onEngineLoaded, the start and loading dialogs, toasts, orientation and exit. Replies are read
 * with LuaBridge.last by request id, and main looper time is advanced by hand where a handler
 * waits.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.LuaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuaCallTest {
    private BaseActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void engineLoadedAnswersAppFacts() throws Exception {
        // Besides the app facts, the call is expected to set Cocos2dxActivity.isEngineLoaded;
        // DEBUG_MODE is checked only for presence.
        LuaCallManager.callJava("onEngineLoaded", 10, "{}");
        JSONObject json = new JSONObject(LuaBridge.last(10));
        assertEquals(35, json.getInt("VERSION_CODE"));
        assertEquals("3.5.1", json.getString("VERSION_NAME"));
        assertEquals("5.5.1", json.getString("PHP_VERSION_NAME"));
        assertEquals(1, json.getInt("LOGIN_METHOD"));
        assertTrue(json.has("DEBUG_MODE"));
        assertEquals("1001", json.getString("CHANNEL_NO"));
        assertEquals("googleplay", json.getString("CHANNEL_KEY"));
        assertEquals("base_assets", json.getString("ASSET_DELIVERY_NAMES"));
        assertTrue(Cocos2dxActivity.isEngineLoaded);
    }

    @Test
    public void startDialogWaitsForItsMinimumTimeAndLoadingShowsAndHides() {
        // The start dialog stays up until 2 s of main looper time pass, then closes and replies
        // with an empty string.
        LuaCallManager.callJava("disMissStartDialog", 11, "{}");
        assertTrue(activity.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("", LuaBridge.last(11));
        // Once the dialog is closed, a second call replies at once.
        LuaCallManager.callJava("disMissStartDialog", 12, "{}");
        assertEquals("", LuaBridge.last(12));

        LuaCallManager.callJava("showLoading", 13, "{}");
        // showLoading opens a new dialog, the latest one shown, which hideLoading then closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        LuaCallManager.callJava("hideLoading", 14, "{}");
        assertFalse(progress.isShowing());
    }

    @Test
    public void tipsShowAToast() {
        LuaCallManager.callJava("showTips", 15, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orientationTakesTheGivenValueAndBadJsonLeavesIt() {
        LuaCallManager.callJava("setOrientation", 16, "{\"direction\":0}");
        assertEquals(0, activity.getRequestedOrientation());
        // Unparseable JSON changes nothing, so the orientation stays 0.
        LuaCallManager.callJava("setOrientation", 17, "{bad");
        assertEquals(0, activity.getRequestedOrientation());
    }

    @Test
    public void exitFinishesTheActivity() {
        LuaCallManager.callJava("exitApp", 18, "{}");
        assertTrue(activity.isFinishing());
    }
}
