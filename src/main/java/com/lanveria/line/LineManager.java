/*
 * LINE sign-in, sign-out and text sharing, each answering Lua once under the given requestId.
 * login replies result 0 when SignIn gives no user; otherwise it sends the user id and token from
 * the first two array slots.
 */
package com.lanveria.line;

import android.app.Activity;
import android.content.Intent;

import com.lanveria.entity.luaManager.LuaCallManager;

import holder.ActivityHolder;

import org.json.JSONException;
import org.json.JSONObject;

import signin.SignIn;

/** LINE sign-in and sharing; each result to Lua. */
public final class LineManager {
    private static LineManager instance;

    public static LineManager getInstance() {
        if (instance == null) {
            instance = new LineManager();
        }
        return instance;
    }

    public void login(int requestId, String json) {
        String[] user = SignIn.LINE.login();
        LuaCallManager.callLua(requestId, user == null ? "{\"result\":0}"
                : LuaCallManager.signedIn(user[0], user[1]));
    }

    public void logout(int requestId, String json) {
        SignIn.LINE.logout();
        LuaCallManager.callLua(requestId, "{\"result\":1}");
    }

    /** Shares {"content": text} through the LINE app: result 0 when it is not installed. */
    public void share(int requestId, String json) {
        int result = 0;
        try {
            Activity activity = (Activity) ActivityHolder.get().activity;
            // setPackage limits the share to the LINE app, and optString gives "" when content is
            // absent.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("jp.naver.line.android")
                    .putExtra(Intent.EXTRA_TEXT, new JSONObject(json).optString("content"));
            // resolveActivity is null when no installed app handles the intent. This avoids the
            // ActivityNotFoundException that startActivity would throw.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                result = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(requestId, "{\"result\":" + result + "}");
    }
}
