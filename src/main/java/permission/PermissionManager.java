package permission;

import callback.VoiceResultCallback;

import callbacks.PermissionCallback;

public final class PermissionManager {
    private static PermissionManager instance;
    public static int requestCode = 100;
    public VoiceResultCallback resultCallback;
    public PermissionCallback callback;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void notifyGranted() {
    }

    public void proceed() {
    }

    public void runWithPermission(Runnable task) {
    }

    public void withPermission(Runnable task) {
        runWithPermission(task);
    }

    public void finish() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
