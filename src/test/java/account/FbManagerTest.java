/*
 * Drives the Facebook login, invite, logout and share handlers through LuaCallManager.callJava in
 * one fixed sequence. After each call it checks the reply Lua got for that request id with
 * LuaBridge.last, and the content the call left in DialogBase.shown.
 */
package account;

import static com.lanveria.entity.luaManager.LuaCallManager.callJava;
import static org.cocos2dx.lib.LuaBridge.last;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import base.DialogBase;
import com.lanveria.activity.BaseActivity;
import content.ShareLinkContent;
import content.ShareRequest;
import content.SharePhotoContent;
import java.io.File;
import java.io.FileOutputStream;
import login.AccessToken;
import login.LoginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FbManagerTest {
    /**
     * Result-0 reply expected from the invite, the link share and the asset-path share.
     */
    private static final String NO = "{\"result\":0}";

    @Test
    public void loginShareInviteAndLogoutAnswer() throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        // The token set here is what the login reply is expected to report as userId and token.
        LoginManager.next = new AccessToken("7", "tok");
        callJava("onFBLogin", 2602, "{}");
        assertEquals("{\"result\":1,\"userId\":\"7\",\"token\":\"tok\"}", last(2602));
        callJava("onFBInvite", 2603, "{\"message\":\"hi\",\"data\":\"d\"}");
        // The invite opens a ShareRequest whose message and data are taken from the call's JSON.
        ShareRequest request = (ShareRequest) DialogBase.shown;
        assertEquals("hi d", request.message + " " + request.data);
        assertEquals(NO, last(2603));
        callJava("onFBLogout", 2604, "{}");
        assertEquals(null, AccessToken.current);

        callJava("onFBShare", 2611, "{\"type\":1,\"url\":\"http://a.b/c\"}");
        assertEquals("http://a.b/c", ((ShareLinkContent) DialogBase.shown).contentUrl.toString());
        assertEquals(NO, last(2611));
        // A real 3x2 PNG on disk, so the type-2 share has a file to read and can show width 3 in
        // the check below.
        File file = File.createTempFile("shr", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With this set, the photo share is expected to answer result 1 instead of the result-0
        // reply.
        DialogBase.nextResult = "post";
        callJava("onFBShare", 2612, "{\"type\":2,\"content\":\"c\",\"bmpfile\":\"" + file + "\"}");
        SharePhotoContent photo = (SharePhotoContent) DialogBase.shown;
        assertEquals("c 3", photo.caption + " " + photo.bitmap.getWidth());
        assertEquals("{\"result\":1}", last(2612));
        // Type 3 takes a relative path that this test never writes; it is only expected to yield a
        // bitmap of some positive width.
        callJava("onFBShare", 2613, "{\"type\":3,\"bmpfile\":\"images/clock_font.png\"}");
        assertEquals(true, ((SharePhotoContent) DialogBase.shown).bitmap.getWidth() > 0);
        assertEquals(NO, last(2613));
    }
}
