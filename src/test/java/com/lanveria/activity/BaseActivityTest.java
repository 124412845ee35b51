/*
 * Checks that launching BaseActivity installs LuaCommutication as the Lua call target, shows the
 * loading dialog and routes callJava by handler name.
 */
package com.lanveria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.luaCall.LuaCommutication;

import org.cocos2dx.lib.LuaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void startRegistersHandlersAndDispatchesByName() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(LuaCallManager.luaCall instanceof LuaCommutication);
        assertTrue(activity.loadingDialog.isShowing());
        // The copied text is read back by getSystemCopy and sent under id 2.
        LuaCallManager.callJava("systemCopy", 1, "hello");
        LuaCallManager.callJava("getSystemCopy", 2, "{}");
        assertEquals("{\"content\":\"hello\"}", LuaBridge.last(2));
        // An unknown handler name sends no reply at all.
        LuaCallManager.callJava("noSuchHandler", 3, "{}");
        assertNull(LuaBridge.last(3));
    }
}
