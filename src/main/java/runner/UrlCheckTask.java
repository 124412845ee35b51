package runner;

import com.lanveria.entity.luaManager.LuaCallManager;

import network.NetCheckParams;

import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;

/**
 * Mode 1: asks the url with the shared client and tells Lua whether it answered
 * ({"result":1}, any HTTP status) or not ({"result":0}, no answer or a bad url).
 */
public final class UrlCheckTask implements Runnable {
    public final int mode;
    public final NetCheckParams params;
    public final String url;

    public UrlCheckTask(int mode, NetCheckParams params, String url) {
        this.mode = mode;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        int result = 0;
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = Cocos2dxHttpURLConnection.OkHttpUtil.getInstance().getClient().newCall(request).execute()) {
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(params.requestId, "{\"result\":" + result + "}");
    }
}
