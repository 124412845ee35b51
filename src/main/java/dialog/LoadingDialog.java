package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.lanveria.entity.luaManager.LuaCallManager;

/**
 * The start dialog. It stays at least MIN_SHOW_MS; a dismiss asked for meanwhile (flag) happens
 * when that time ends. Dismissing answers Lua's requestId with "".
 */
public final class LoadingDialog extends Dialog {
    private static final long MIN_SHOW_MS = 1000;
    public int requestId;
    public boolean flag;
    public boolean shown;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    @Override
    public void show() {
        super.show();
        shown = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            shown = false;
            if (flag) {
                dismiss();
            }
        }, MIN_SHOW_MS);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LuaCallManager.callLua(requestId, "");
    }
}
