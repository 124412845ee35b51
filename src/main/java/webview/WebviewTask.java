/*
 * Runnable that, in mode 6, reads a url from its JSON param and opens it in a new Cocos web view
 * that is shown at once. Other modes do nothing.
 */
package webview;

import com.lanveria.luaCall.LuaCommutication;

import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 6 shows the param's url in a web view.
 */
public final class WebviewTask implements Runnable {
    public final int id;
    public final int mode;
    public final LuaCommutication owner;
    public final String param;

    public WebviewTask(int id, int mode, LuaCommutication owner, String param) {
        this.id = id;
        this.mode = mode;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                try {
                    String url = new JSONObject(param).getString("url");
                    // createWebView returns the index that the next two calls address; the url is
                    // loaded before the view is made visible.
                    int index = Cocos2dxWebViewHelper.createWebView();
                    Cocos2dxWebViewHelper.loadUrl(index, url);
                    Cocos2dxWebViewHelper.setVisible(index, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
