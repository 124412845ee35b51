/*
 * Runs on every global layout pass of the root layout once the Cocos2dx engine is loaded, and does
 * two independent jobs. On Android P and later it measures the display cutout of the activity held
 * by ActivityHolder. It stores the cutout's size, centre and a side code in the shared FringeInfo
 * singleton, and sends them to Lua as JSON when the side code changes. It then estimates the soft
 * keyboard height as the real screen height minus the visible window frame height. It tells the
 * currently shown Cocos2dx web view when the keyboard opens or closes. The last height seen is
 * kept on the activity, so repeated layouts with an unchanged height do nothing.
 */
package app.install;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

import fringe.FringeInfo;
import holder.ActivityHolder;

public final class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds lastKeyboardHeight, which is read and updated here to detect keyboard height changes
     * between layout passes.
     */
    public final BaseActivity activity;
    public final FrameLayout rootLayout;

    public SoftInputLayoutListener(BaseActivity activity, FrameLayout rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // Before the engine is loaded, every layout pass is ignored and lastKeyboardHeight stays
        // unchanged.
        if (Cocos2dxActivity.isEngineLoaded) {
            Rect visibleFrame = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
            int visibleHeight = visibleFrame.bottom - visibleFrame.top;
            Display defaultDisplay = ((WindowManager) Cocos2dxActivity.getContext().getSystemService("window"))
                    .getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            // Anything outside the visible frame counts as keyboard, system bars included. A 2400
            // px screen with a 1500 px visible frame gives 900 px, a ratio of 0.375.
            int keyboardHeight = screenHeight - visibleHeight;
            float keyboardHeightValue = keyboardHeight;
            float keyboardRatio = keyboardHeightValue / screenHeight;
            FringeInfo fringe = FringeInfo.getInstance();
            // Report the display cutout (notch) position to Lua when its side changes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Display activityDisplay = ((Activity) ActivityHolder.getInstance().activity).getWindowManager().getDefaultDisplay();
                int width = activityDisplay.getWidth();
                int height = activityDisplay.getHeight();
                WindowInsets rootWindowInsets = ((Activity) ActivityHolder.getInstance().activity).getWindow().getDecorView()
                        .getRootWindowInsets();
                if (rootWindowInsets != null) {
                    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> boundingRects = displayCutout.getBoundingRects();
                        int previousSide = fringe.side;
                        // margin and height are reset and then kept as the largest width and
                        // height over all cutout rects. With no rects they end at 0, while side
                        // and centre keep their old values.
                        fringe.margin = 0;
                        fringe.height = 0;
                        for (Rect cutoutRect : boundingRects) {
                            fringe.margin = Math.max(Math.abs(cutoutRect.right - cutoutRect.left), fringe.margin);
                            fringe.height = Math.max(Math.abs(cutoutRect.bottom - cutoutRect.top), fringe.height);
                            int left = cutoutRect.left;
                            int margin = fringe.margin;
                            // The centre uses this rect's left edge together with the running
                            // maximum width, which can come from an earlier rect.
                            int centerX = margin / 2 + left;
                            fringe.centerX = centerX;
                            int centerY = fringe.height / 2 + cutoutRect.top;
                            fringe.centerY = centerY;
                            int halfHeight = height / 2;
                            // Side codes are 5 top-left, 7 top-right, 6 bottom-left and 8
                            // bottom-right. On a 1080 by 2400 display, rect 500,0,580,80 gives
                            // centre 540,40. That is in the top half and not left of 540, so the
                            // side is 7.
                            if (centerY < halfHeight) {
                                if (centerX < width / 2) {
                                    fringe.side = 5;
                                    continue;
                                }
                                fringe.side = 7;
                                continue;
                            }
                            if (centerY > halfHeight) {
                                if (centerX < width / 2) {
                                    fringe.side = 6;
                                    continue;
                                }
                                fringe.side = 8;
                                continue;
                            }
                            // Reached only when the centre lies exactly on the vertical midpoint.
                            // Whether the side is 4 or 3 then depends on whether the left edge
                            // exceeds the running width.
                            if (left > margin) {
                                fringe.side = 4;
                                continue;
                            }
                            fringe.side = 3;
                        }
                        // Each rect overwrites side, so the last rect decides it. Lua is called
                        // only when that side differs from the previous one, so a changed size
                        // with the same side is not reported.
                        if (previousSide != fringe.side) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("FRINGE_SIDE", fringe.side);
                                object.put("FRINGE_MARGIN", fringe.margin);
                                object.put("FRINGE_HEIGHT", fringe.height);
                                object.put("FRINGE_CENTER_X", fringe.centerX);
                                object.put("FRINGE_CENTER_Y", fringe.centerY);
                                // The payload carries all five FringeInfo values under the FRINGE_
                                // keys and goes to LuaCallManager.callLua with -11 as its first
                                // argument.
                                LuaCallManager.callLua(-11, object.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Tell the shown web view when the soft keyboard opens or closes
            if (keyboardHeightValue != activity.lastKeyboardHeight) {
                // More than a quarter of the screen counts as open, and close fires only for a
                // height of exactly 0. A value such as 100 of 2400 (ratio about 0.04) notifies
                // neither, yet it is still stored as the last height.
                if (keyboardRatio > 0.25F) {
                    int showWebIndex = Cocos2dxWebViewHelper.getShowWebIndex();
                    // A result of -1 from getShowWebIndex means no web view is notified.
                    if (showWebIndex != -1) {
                        Cocos2dxWebViewHelper.onSoftInputOpen(showWebIndex, keyboardHeight);
                    }
                } else if (keyboardHeight == 0) {
                    int showWebIndex = Cocos2dxWebViewHelper.getShowWebIndex();
                    if (showWebIndex != -1) {
                        Cocos2dxWebViewHelper.onSoftInputClose(showWebIndex);
                    }
                }
                // Updated on every change even when no web view was notified, so the same height
                // will not trigger a notification on a later pass.
                activity.lastKeyboardHeight = keyboardHeightValue;
            }
        }
    }
}
