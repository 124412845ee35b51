/*
 * Drives several service handlers through LuaCallManager.callJava in one test and checks what each
 * hands to the SDK classes or answers through LuaBridge. Each call takes a method name, a reply id
 * and a data string, and last(id) reads the reply for that id. The SDK classes keep static or
 * singleton lists across calls, so checks read the newest entry with end. Presets such as
 * SignIn.LINE.next are set before the call they are meant to answer.
 */
package com.lanveria.luaCall;

import static com.lanveria.entity.luaManager.LuaCallManager.callJava;
import static org.cocos2dx.lib.LuaBridge.last;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import attribution.AdTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanveria.activity.BaseActivity;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import signin.SignIn;
import voice.VoiceService;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlersTest {
    /**
     * Returns the last element; an empty list throws IndexOutOfBoundsException, since get(-1) is
     * called.
     */
    private static <T> T end(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void servicesGetTheirCalls() throws Exception {
        // The activity is set up first because the share check below uses its shadow package
        // manager and its queue of started activities.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SignIn.LINE.next = new String[]{"u", "t"};
        callJava("lineLogin", 2701, "{}");
        assertEquals("{\"result\":1,\"userId\":\"u\",\"token\":\"t\"}", last(2701));
        callJava("lineLogout", 2702, "{}");
        assertEquals(null, SignIn.LINE.user);
        // Registers a share activity for exactly this send intent under LINE's package, so a
        // package-manager query for it finds one match.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("jp.naver.line.android");
        ResolveInfo line = new ResolveInfo();
        line.activityInfo = new ActivityInfo();
        line.activityInfo.packageName = "jp.naver.line.android";
        line.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, line);
        callJava("lineShare", 2703, "{\"content\":\"hi\"}");
        assertEquals("{\"result\":1}", last(2703));
        // Takes the intent that lineShare started; package and text are joined so that one assert
        // checks both.
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("jp.naver.line.android hi", shared.getPackage() + " " + shared.getStringExtra(Intent.EXTRA_TEXT));
        SignIn.VK.next = new String[]{"v", "1"};
        SignIn.OK.next = new String[]{"o", "2"};
        callJava("loginWithVK", 2801, "");
        callJava("loginWithOK", 2802, "");
        assertEquals("v o", new JSONObject(last(2801)).getString("userId") + " " + new JSONObject(last(2802)).getString("userId"));
        callJava("youmeTalk", 2901, "{\"cmd\":\"joinRoom\"}");
        assertEquals("joinRoom", end(VoiceService.commands)[0]);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        callJava("initCrashlyticsCustomKey", 3001, "{\"versionName\":\"3.5\"}");
        callJava("recordFirebaseLog", 3002, "boot");
        callJava("setFireBaseUserId", 3003, "9");
        assertEquals("3.5 boot 9", crashlytics.keys.get("version_name") + " " + end(crashlytics.logs) + " " + crashlytics.userId);
        callJava("reportFireBaseUserEvent", 3004, "{\"eventName\":\"level\",\"n\":\"3\"}");
        Object[] event = end(FirebaseAnalytics.getInstance(null).events);
        assertEquals("level 3", event[0] + " " + ((Bundle) event[1]).getString("n"));
        List<Throwable> exceptions = crashlytics.exceptions;
        // A Lua error in chunk:line: message form; traced adds a traceback whose frame names the
        // function.
        String error = "[string \"src/app/Foo.lua\"]:42: attempt to index nil";
        String traced = error + "\nstack traceback:\n\t[string \"src/app/Foo.lua\"]:42: in function 'onClick'";
        callJava("reportFireBaseCrash", 3005, new JSONObject().put("errMsg", traced).toString());
        StackTraceElement frame = end(exceptions).getStackTrace()[0];
        // The recorded frame has the chunk path as class, the traceback's function as method, the
        // path from its last slash as file (/Foo.lua) and 42 as line.
        assertEquals("src/app/Foo.lua onClick /Foo.lua 42",
                frame.getClassName() + " " + frame.getMethodName() + " " + frame.getFileName() + " " + frame.getLineNumber());
        callJava("reportFireBaseCrash", 3006, new JSONObject().put("errMsg", error).toString());
        // With no traceback, the frame's method name is empty.
        assertEquals("", end(exceptions).getStackTrace()[0].getMethodName());

        // mtype 2 with a uid logs one ad event whose values map prints as {uid=77}.
        callJava("pushAdEvent", 3101, "{\"mtype\":2,\"uid\":77}");
        assertEquals("{uid=77}", end(AdTracker.events)[1].toString());
        // Cleared so the size check counts only the next two calls: one has no uid, the other no
        // mtype, and neither logs.
        AdTracker.events.clear();
        callJava("pushAdEvent", 3102, "{\"mtype\":2}");
        callJava("pushAdEvent", 3103, "{\"uid\":1}");
        assertEquals(0, AdTracker.events.size());
    }
}
