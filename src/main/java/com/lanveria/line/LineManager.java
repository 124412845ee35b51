package com.lanveria.line;

public final class LineManager {
    private static LineManager instance;

    public static LineManager getInstance() {
        if (instance == null) {
            instance = new LineManager();
        }
        return instance;
    }

    public void login(int requestId, String json) {
    }

    public void logout(int requestId, String json) {
    }

    public void share(int requestId, String json) {
    }
}
