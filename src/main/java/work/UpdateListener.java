package work;

import com.lanveria.entity.luaManager.LuaCallManager;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Tells Lua under requestId whether the store has an update: {"result":1} or {"result":0}.
 */
public final class UpdateListener implements OnCompleteListener {
    public final int requestId;

    public UpdateListener(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onComplete(Task task) {
        int result = Boolean.TRUE.equals(task.getResult()) ? 1 : 0;
        LuaCallManager.callLua(requestId, "{\"result\":" + result + "}");
    }
}
