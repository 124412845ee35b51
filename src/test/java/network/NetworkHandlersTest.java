/*
 * Tests file, link, network and device handlers called through LuaCallManager.callJava, which
 * answer Lua by id through LuaBridge. A BaseActivity is set up before each test, and a
 * MockWebServer serves the URL-based fetches. Handlers may reply later, so call keeps running the
 * main looper until a reply for the id appears.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import assetpack.AssetPackHolder;
import callback.BatteryReceiver;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.cocos2dx.lib.LuaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.ApiClient;
import resources.StringResources;

@RunWith(RobolectricTestRunner.class)
public class NetworkHandlersTest {
    private final MockWebServer server = new MockWebServer();
    private BaseActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * For a positive id, calls the handler, then idles the main looper and sleeps 10 ms up to 500
     * times (about five seconds) until last(id) is not null. For id 0 or below it returns at once,
     * and a reply that never comes gives null.
     */
    private static String call(String method, int id, String data) throws Exception {
        LuaCallManager.callJava(method, id, data);
        for (int i = 0; i < 500 && LuaBridge.last(id) == null && id > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return LuaBridge.last(id);
    }

    @Test
    public void unZipFile() throws Exception {
        File zip = new File(activity.getCacheDir(), "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("d/f.txt"));
            out.write("hi".getBytes());
        }
        File dir = new File(activity.getCacheDir(), "out");
        String data = new JSONObject().put("zipPath", zip.getPath()).put("outPath", dir.getPath()).toString();
        assertEquals("{\"result\":1}", call("unZipFile", 601, data));
        assertEquals("hi", new String(Files.readAllBytes(new File(dir, "d/f.txt").toPath())));
        // Data that is not JSON still gets a reply, result 0.
        assertEquals("{\"result\":0}", call("unZipFile", 602, "bad"));
    }

    @Test
    public void urlActionParamOnce() throws Exception {
        // A second activity, opened by a VIEW intent, carries the deep link that getUrlActionParam
        // returns.
        Robolectric.buildActivity(BaseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanveria://room/7"))).setup();
        assertEquals("lanveria://room/7", call("getUrlActionParam", 611, ""));
        // The link is given only once, so the second reply is null; since last also gives null
        // when no reply came, the newest raw entry of LuaBridge.replies is checked instead.
        LuaCallManager.callJava("getUrlActionParam", 612, "");
        assertNull(LuaBridge.replies.get(LuaBridge.replies.size() - 1)[1]);
    }

    @Test
    public void netConnectionAndState() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // Any HTTP answer, even a 404, counts as connected.
        assertEquals("{\"result\":1}", call("checkNetConnection", 621, "{\"url\":\"" + server.url("/") + "\"}"));
        assertEquals("{\"result\":0}", call("checkNetConnection", 622, "{\"url\":\"\"}"));
        // Binds a free port and closes it, so nothing listens there and the connection is refused:
        // result 0.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String unreachable = "{\"url\":\"http://127.0.0.1:" + closed.getLocalPort() + "/\"}";
        assertEquals("{\"result\":0}", call("checkNetConnection", 626, unreachable));
        // Checked right after the call, without waiting: non-JSON data leaves no reply for 623.
        LuaCallManager.callJava("checkNetConnection", 623, "bad");
        assertNull(LuaBridge.last(623));
        // Robolectric's default active network is mobile; once it is set to null, the state is
        // NONE.
        assertEquals("{\"netWorkState\":\"MOBILE\"}", call("getNetworkState", 624, ""));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("{\"netWorkState\":\"NONE\"}", call("getNetworkState", 625, ""));
    }

    @Test
    public void parseXml2Json() throws Exception {
        server.enqueue(new MockResponse().setBody("<?xml version=\"1.0\"?>\n<r v=\"2\"><i>a</i><i>b</i><n k=\"1\">t</n></r>"));
        // Traced: attribute v and the repeated i become keys of r, the two i texts form an array,
        // and n's attribute and text give k plus content.
        assertEquals("{\"r\":{\"v\":\"2\",\"i\":[\"a\",\"b\"],\"n\":{\"k\":\"1\",\"content\":\"t\"}}}",
                call("parseXml2Json", 631, "{\"url\":\"" + server.url("/x.xml") + "\"}"));
        assertEquals("{}", call("parseXml2Json", 632, "{}"));
    }

    @Test
    public void initStringFeedsNotifications() throws Exception {
        // native_strs is a JSON string nested in the JSON; its app_name, Poker, becomes the alarm
        // notification's title.
        call("initString", 0, "{\"native_strs\":\"{\\\"app_name\\\":\\\"Poker\\\"}\"}");
        call("setMttAlarmNotify", 0, "{\"time\":60,\"name\":\"Cup\",\"mtype\":3}");
        // Reset before the alarm is read, because the scheduled intent already holds its strings,
        // so later tests start without them.
        StringResources.info = null;
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Poker", alarm.getStringExtra("title"));
        assertEquals("Cup is about to start", alarm.getStringExtra("contentText"));
    }

    @Test
    public void linksAndShare() throws Exception {
        var shadow = shadowOf(activity);
        call("openBrowser", 0, "{\"url\":\"\"}");
        assertNull(shadow.getNextStartedActivity());
        call("openBrowser", 0, "{\"url\":\"https://a.test/\"}");
        assertEquals("https://a.test/", shadow.getNextStartedActivity().getDataString());
        call("toWebChrome", 0, "{\"url\":\"https://b.test/\"}");
        assertEquals("https://b.test/", shadow.getNextStartedActivity().getDataString());
        call("jumpToGooglePlay", 0, "");
        assertEquals("market://details?id=com.lanveria.androidmarketsp", shadow.getNextStartedActivity().getDataString());
        assertEquals("{\"result\":1}", call("shareContent", 641, "{\"content\":\"hi\"}"));
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
        // contentType 2 with a file path that does not exist gives result 0.
        assertEquals("{\"result\":0}", call("shareContent", 642, "{\"contentType\":2,\"content\":\"/no.png\"}"));
        assertEquals("{\"result\":0}", call("shareContent", 643, "bad"));
    }

    @Test
    public void checkAppUpdate() throws Exception {
        ApiClient.updateAvailable = true;
        String reply = call("checkAppUpdate", 651, "");
        // Reset before the assert, so a failing check does not leave the flag on.
        ApiClient.updateAvailable = false;
        assertEquals("{\"result\":1}", reply);
    }

    @Test
    public void getAssetPackState() throws Exception {
        call("getAssetPack", 0, "{\"assetPackName\":\"base_assets\",\"action\":1}");
        // The reply goes to AssetPackHolder.LUA_ID, not to the call id; 5 equals
        // AssetPackService.FAILED, and nothing is put in AssetPackService.packs here.
        assertEquals("{\"assetPackName\":\"base_assets\",\"status\":5}", LuaBridge.last(AssetPackHolder.LUA_ID));
    }

    @Test
    public void batteryMonitorWhileOpen() throws Exception {
        call("openBatteryMonitor", 0, "");
        battery(40);
        // A second close must not throw; level 20 sent after closing is not reported, so the last
        // reply stays at 40.
        call("closeBatteryMonitor", 0, "");
        call("closeBatteryMonitor", 0, "");
        battery(20);
        assertEquals("{\"level\":40}", LuaBridge.last(BatteryReceiver.LUA_ID));
    }

    private void battery(int level) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Idles the main looper so that the broadcast is delivered before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
