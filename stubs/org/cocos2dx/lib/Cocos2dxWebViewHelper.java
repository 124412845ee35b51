// Stand-in for the engine's web view helper: web views by index over android.webkit.WebView in the
// engine's layout.
package org.cocos2dx.lib;

import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

public final class Cocos2dxWebViewHelper {
    public static final SparseArray<WebView> webViews = new SparseArray<>();
    private static int showIndex = -1;
    private static int nextIndex;

    public static int getShowWebIndex() {
        return showIndex;
    }

    /** Adds a hidden web view to the engine's layout and gives its index. */
    public static int createWebView() {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        WebView webView = new WebView(activity);
        webView.setVisibility(View.GONE);
        activity.frameLayout.addView(webView);
        webViews.put(nextIndex, webView);
        return nextIndex++;
    }

    public static void loadUrl(int index, String url) {
        webViews.get(index).loadUrl(url);
    }

    /** A web view made visible becomes the shown one. */
    public static void setVisible(int index, boolean visible) {
        webViews.get(index).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            showIndex = index;
        } else if (showIndex == index) {
            showIndex = -1;
        }
    }

    public static void onSoftInputOpen(int index, int height) {
        webViews.get(index).setTranslationY(-height);
    }

    public static void onSoftInputClose(int index) {
        webViews.get(index).setTranslationY(0);
    }
}
