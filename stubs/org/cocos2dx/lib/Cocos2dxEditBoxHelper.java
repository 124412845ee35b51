// Stand-in for the engine's edit box helper: only the keyboard call the app makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class Cocos2dxEditBoxHelper {
    public static void closeKeyboard() {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
