package com.lanveria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app and plays the engine's part: each line of the file named by -Dcalls
 * ("method requestId data") goes to LuaCallManager as the engine's Lua hands it on; the Lua
 * stand-in prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length < 2) {
                continue;
            }
            System.out.println("lua -> " + line.trim());
            LuaCallManager.callJava(parts[0], Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : "");
            shadowOf(Looper.getMainLooper()).idle();
        }
        long wait = Long.getLong("wait", 1000);
        Thread.sleep(wait);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
    }
}
