package camera;

import com.lanveria.luaCall.LuaCommutication;

public final class TakePhotoTask implements Runnable {
    public final LuaCommutication owner;
    public final int id;
    public final String param;

    public TakePhotoTask(LuaCommutication owner, int id, String param) {
        this.owner = owner;
        this.id = id;
        this.param = param;
    }

    @Override
    public void run() {
    }
}
