package com.lanveria.vk;

public final class VKManager {
    private static VKManager sInstance;

    public static VKManager getsInstance() {
        if (sInstance == null) {
            sInstance = new VKManager();
        }
        return sInstance;
    }

    public void login(int requestId) {
    }
}
