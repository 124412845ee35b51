// Stand-in for the engine's Lua side: prints each reply the Java code sends and keeps it for reading.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public final class LuaBridge {
    /** Every reply, in order, as {id, data}. */
    public static final List<Object[]> replies = new ArrayList<>();

    public static synchronized void reply(int id, String data) {
        System.out.println("lua <- " + id + " " + data);
        replies.add(new Object[]{id, data});
    }

    /** The latest data sent to id, or null when none was. */
    public static synchronized String last(int id) {
        for (int i = replies.size() - 1; i >= 0; i--) {
            if ((int) replies.get(i)[0] == id) {
                return (String) replies.get(i)[1];
            }
        }
        return null;
    }
}
