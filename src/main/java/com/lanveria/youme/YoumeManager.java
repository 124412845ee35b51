package com.lanveria.youme;

public final class YoumeManager {
    private static YoumeManager instance;

    public static YoumeManager getInstance() {
        if (instance == null) {
            instance = new YoumeManager();
        }
        return instance;
    }

    public void onLuaCall(String json) {
    }
}
