// Stand-in for the engine's web view helper: web views by index over android.webkit.WebView in the
// engine's layout.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.SparseArray;
import android.webkit.WebView;

public final class Cocos2dxWebViewHelper {
    public static final SparseArray<WebView> webViews = new SparseArray<>();
    private static int showIndex = -1;

    public static int getShowWebIndex() {
        return showIndex;
    }

    public static void onSoftInputOpen(int index, int height) {
        webViews.get(index).setTranslationY(-height);
    }

    public static void onSoftInputClose(int index) {
        webViews.get(index).setTranslationY(0);
    }
}
