package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import callback.VoiceResultCallback;

import callbacks.PermissionCallback;

import compat.PermissionCompat;

import holder.ActivityHolder;

/**
 * The pending permission flow: the one request code the app asks with, and what runs on the answer
 * (voice: resultCallback, phone: callback, camera: the task of runWithPermission).
 */
public final class PermissionManager {
    private static PermissionManager instance;
    public static int requestCode = 100;
    public VoiceResultCallback resultCallback;
    public PermissionCallback callback;
    private Runnable cameraTask;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /** The voice permission was granted without asking. */
    public void notifyGranted() {
        if (resultCallback != null) {
            resultCallback.onResult(true, false);
            resultCallback = null;
        }
    }

    /** Runs the phone permission's callback. */
    public void proceed() {
        if (callback != null) {
            callback.run();
            callback = null;
        }
    }

    /** Runs task once CAMERA is granted, asking for it first when it is not. */
    public void runWithPermission(Runnable task) {
        Activity activity = (Activity) ActivityHolder.get().activity;
        if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            task.run();
            return;
        }
        cameraTask = task;
        PermissionCompat.requestPermissions(requestCode, activity, new String[]{Manifest.permission.CAMERA});
    }

    public void withPermission(Runnable task) {
        runWithPermission(task);
    }

    /** Ends the pending permission flow: nothing waits for an answer any more. */
    public void finish() {
        resultCallback = null;
        callback = null;
        cameraTask = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionManager.requestCode || permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (permissions[0]) {
            case Manifest.permission.RECORD_AUDIO:
                if (resultCallback != null) {
                    resultCallback.onResult(granted, true);
                    resultCallback = null;
                }
                break;
            case Manifest.permission.READ_PHONE_STATE:
                // The init goes on either way: the guid does not need the permission.
                proceed();
                break;
            case Manifest.permission.CAMERA:
                Runnable task = cameraTask;
                cameraTask = null;
                if (granted && task != null) {
                    task.run();
                }
                break;
            default:
                break;
        }
    }
}
