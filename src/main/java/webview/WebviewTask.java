package webview;

import com.lanveria.luaCall.LuaCommutication;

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
    }
}
