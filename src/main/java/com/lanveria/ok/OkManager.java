package com.lanveria.ok;

public final class OkManager {
    private static OkManager instance;

    public static OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void login(int requestId) {
    }
}
