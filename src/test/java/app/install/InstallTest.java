/*
 * Launches BaseActivity under Robolectric to check screen-edge and keyboard handling once the
 * engine loads, and install referrer recording with and without the store's referrer service.
 * layout sets the shadow display height and idles the main looper so layout listeners see the new
 * size. Each environment is prepared before launch, because the activity reads it as it starts.
 */
package app.install;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.lib.LuaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.ReferrerTracker;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private BaseActivity activity;

    private void launch() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private void layout(int screenHeight) {
        shadowOf(activity.getDisplay()).setHeight(screenHeight);
        activity.frameLayout.requestLayout();
        idleMainLooper();
    }

    @Test
    public void cutoutAndKeyboardOnceEngineLoaded() {
        // Cleared before launch so the flag starts false, whatever an earlier test left.
        Cocos2dxActivity.isEngineLoaded = false;
        launch();
        InsetsController insets = activity.frameLayout.getViewRootImpl().getInsetsController();
        InsetsState state = new InsetsState(insets.getState(), true);
        // An 80-pixel top cutout spanning x from 100 to 200; the reply expected below reports
        // FRINGE_MARGIN 100.
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 200, 80), null, null));
        insets.onStateChanged(state);
        layout(470);
        LuaCallManager.callJava("onEngineLoaded", 700, "");
        idleMainLooper();
        // The screen facts are expected under id -11, not under the call's id 700.
        assertTrue(LuaBridge.last(-11).startsWith("{\"FRINGE_SIDE\":5,\"FRINGE_MARGIN\":100,"));

        LuaCallManager.callJava("showWebview", 701, "{\"url\":\"https://a.test/\"}");
        WebView web = Cocos2dxWebViewHelper.webViews.get(Cocos2dxWebViewHelper.getShowWebIndex());
        assertEquals("https://a.test/", shadowOf(web).getLastLoadedUrl());
        // Shrinking the height from 470 to 270 should lift the web view by 270 - 470 = -200;
        // restoring 470 puts it back at 0.
        layout(270);
        assertEquals(-200, web.getTranslationY(), 0);
        layout(470);
        assertEquals(0, web.getTranslationY(), 0);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.frameLayout, 0);
        // closeKeyboard should hide the input that was shown just before.
        LuaCallManager.callJava("closeKeyboard", 702, "");
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void storeReferrerInBothModes() {
        // Registers a store package that exposes the referrer service and binds a stub whose c
        // method adds install_referrer=fb_ad to the request bundle, so launch finds a referrer.
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.android.vending";
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        PackageInfo store = new PackageInfo();
        store.packageName = service.packageName;
        store.versionCode = 80837300;
        store.services = new ServiceInfo[]{service};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                service.getComponentName(), new IGetInstallReferrerService.Stub() {
                    public Bundle c(Bundle request) {
                        request.putString("install_referrer", "fb_ad");
                        return request;
                    }
                });
        launch();
        // TreeMap sorts the keys, so the preferences print in a fixed order.
        assertEquals("{checkInstallAD=true, install_ad_url=fb_ad, install_begin_time=0, install_click_time=0}",
                new TreeMap<>(activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getAll()).toString());
        // The same referrer is expected in a second preferences file, marked as updated.
        assertEquals("{install_referrer=fb_ad, is_referrer_updated=true}",
                new TreeMap<>(activity.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getAll()).toString());
    }

    @Test
    public void withoutStoreOnlyCheckMarked() {
        launch();
        // With no store installed, nothing is written to Cocos2dxPrefsFile, yet the referrer check
        // is still marked done.
        assertTrue(activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getAll().isEmpty());
        assertTrue(ReferrerTracker.isReferrerChecked());
    }
}
