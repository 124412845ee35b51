/*
 * Exercises BaseActivity's device handlers through LuaCallManager.callJava: voice and camera
 * permission prompts, the saved guid, QR codes, photos, upload and gallery saving, and Mtt alarm
 * notifications. grant sets the app's permission state, and allow plays the user accepting the
 * pending prompt. answer returns an activity result and decodes the picture whose path Lua got.
 */
package com.lanveria.luaCall;

import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.mttNotify.MttAlarmNotifyReceiver;
import guid.GuidHolder;
import java.io.File;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.cocos2dx.lib.LuaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import permission.PermissionManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceHandlersTest {
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * Field initializers run once per test instance, so each test starts from its own activity.
     */
    private final ActivityController<BaseActivity> running = Robolectric.buildActivity(BaseActivity.class).setup();
    private final BaseActivity activity = running.get();
    private final ShadowActivity shadow = shadowOf(activity);

    private void call(String handler, int id, String data) {
        LuaCallManager.callJava(handler, id, data);
    }

    private void grant(String permission, boolean granted) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(permission);
        }
    }

    /** The user grants the permission asked for. */
    private void allow(String permission) {
        // Fails unless this permission is the one just requested.
        assertEquals(permission, shadow.getLastRequestedPermission().requestedPermissions[0]);
        grant(permission, true);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(PermissionManager.requestCode, new String[]{permission}, new int[]{0});
    }

    /** The other app answers; Lua id gets a picture's path. */
    private Bitmap answer(Intent result, int id) {
        // Answers the last activity started for a result with RESULT_OK and the given data.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        return BitmapFactory.decodeFile(LuaBridge.last(id));
    }

    @Test
    public void voiceIsAnsweredAtOnceOrAfterThePrompt() {
        String audio = "android.permission.RECORD_AUDIO";
        grant(audio, true);
        call("checkVoicePermission", 1101, "");
        // Already granted: the reply comes at once, with isFirst false.
        assertEquals("{\"isPermit\":true,\"isFirst\":false}", LuaBridge.last(1101));
        grant(audio, false);
        call("checkVoicePermission", 1102, "");
        // Denied: nothing is sent until the prompt is answered, and then isFirst is true.
        assertNull(LuaBridge.last(1102));
        allow(audio);
        assertEquals("{\"isPermit\":true,\"isFirst\":true}", LuaBridge.last(1102));
    }

    @Test
    public void guidIsSavedOnceAndLoadedByThePhoneFlow() {
        call("saveGuid", 1601, "g-1");
        assertEquals("g-1", activity.getSharedPreferences("BYGUIDPREF", 0).getString("key_guest_guid", ""));
        File file = new File(activity.getExternalFilesDir("Pictures"), "guid");
        // Backdating the file shows whether saving the same guid again rewrites it; the time stays
        // 1000, so it does not.
        file.setLastModified(1000);
        call("saveGuid", 1602, "g-1");
        assertEquals(1000, file.lastModified());
        // The phone flow is expected to load the saved guid into GuidHolder.
        call("checkPhonePermissionAndInit", 1201, "");
        assertEquals("g-1", GuidHolder.savedGuid);
    }

    @Test
    public void generatedQrCodeIsScannedAfterTheCameraPrompt() {
        // Non-ASCII text checks that generating and scanning keep Unicode intact.
        call("generateQRCode", 1301, "Привет, мир");
        // The generated picture is reused as the camera's "data" extra.
        Intent picture = new Intent().putExtra("data", BitmapFactory.decodeFile(LuaBridge.last(1301)));
        // Denying the camera makes scanQRcode ask for the permission first.
        grant(CAMERA, false);
        call("scanQRcode", 1302, "");
        allow(CAMERA);
        answer(picture, 1302);
        assertEquals("Привет, мир", LuaBridge.last(1302));
    }

    @Test
    public void photoIsTakenPickedCroppedOnlyWhenAskedUploadedAndSaved() throws Exception {
        grant(CAMERA, true);
        // An 8 by 6 bitmap: a cropped result comes back 6 wide, an uncropped one 8 wide.
        Intent taken = new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        call("takePhoto", 1400, "{}");
        // Crop is on unless needCrop is false.
        assertEquals(6, answer(taken, 1400).getWidth());
        call("takePhoto", 1401, "{\"needCrop\":false}");
        assertEquals(8, answer(taken, 1401).getWidth());
        // The uncropped file from request 1401 serves as the picked picture.
        Intent picked = new Intent().setData(Uri.fromFile(new File(LuaBridge.last(1401))));
        call("pickPhoto", 1402, "{\"needCrop\":false}");
        assertEquals(8, answer(picked, 1402).getWidth());
        call("pickPhoto", 1403, "{}");
        assertEquals(6, answer(picked, 1403).getWidth());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("done"));
            call("upLoadImage", 1404, "{\"url\":\"" + server.url("/up") + "\"}");
            // The upload is a multipart body with a part named file.
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("name=\"file\""));
            // The reply arrives off the test thread, so this polls up to 100 times at 50 ms each,
            // 5 s in all.
            for (int i = 0; i < 100 && LuaBridge.last(1404) == null; i++) {
                Thread.sleep(50);
            }
        }
        assertEquals("done", LuaBridge.last(1404));
        // Saves the cropped picture from request 1403, so the gallery copy at row 1 is expected to
        // be 6 wide.
        call("saveImgToPhotos", 1405, "{\"filePath\":\"" + LuaBridge.last(1403) + "\"}");
        assertEquals("{\"result\":1}", LuaBridge.last(1405));
        Uri saved = Uri.withAppendedPath(EXTERNAL_CONTENT_URI, "1");
        assertEquals(6, BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(saved)).getWidth());
    }

    @Test
    public void alarmPostsItsNotificationIsCancelledAndItsTapIsReportedOnce() {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        long now = System.currentTimeMillis();
        // time is in seconds: 60 means a trigger at least 60,000 ms after now.
        call("setMttAlarmNotify", 1501, "{\"time\":60,\"name\":\"Cup\",\"mtype\":7}");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 60000);
        // Firing the receiver by hand with the alarm's intent posts the notification under id 7,
        // the mtype.
        new MttAlarmNotifyReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
        Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Cup is about to start", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default", n.getChannelId());
        call("cancelMttAlarmNotify", 1502, "{\"mtype\":7}");
        assertNull(alarms.peekNextScheduledAlarm());
        // Delivers the notification's tap intent to the running activity.
        running.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        call("getMttNotifyData", 1503, "");
        call("getMttNotifyData", 1504, "");
        // The tap is reported only once: result 1, then result 0.
        assertEquals("{\"result\":1}{\"result\":0}", LuaBridge.last(1503) + LuaBridge.last(1504));
    }
}
