// Stand-in for the Cocos2d-x engine's activity: no renderer, only the layout the app's code uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    public static boolean isEngineLoaded;
    private static Context context;
    public FrameLayout frameLayout;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
    }
}
