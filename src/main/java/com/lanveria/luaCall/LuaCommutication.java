/*
 * Exposes Android features to Lua scripts through methods that all take an int id and a string
 * parameter, and several report back with LuaCallManager.callLua under that id. A single shared
 * instance comes from getInstance. The methods check phone-state permission, schedule and cancel
 * notification alarms, report and reset a notify result, save a guest GUID to preferences and a
 * file, start photo capture, picking and upload, and send app and build details once the engine
 * loads. Most rely on BaseActivity.instance or the ActivityHolder activity already being set.
 * setMttAlarmNotify and cancelMttAlarmNotify must build matching PendingIntents for cancelling to
 * work.
 */
package com.lanveria.luaCall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import ui.UiThreadTask;

import webview.WebviewTask;

import com.lanveria.activity.BaseActivity;
import com.lanveria.androidmarketsp.R;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.mttNotify.MttAlarmNotifyReceiver;

import utils.AppUtils;

import holder.ActivityHolder;

import executor.ExecutorHolder;

import upload.ImageUploadTask;

import resources.StringResources;

import photo.PhotoPickerState;

import guid.GuidHolder;

import permission.PermissionManager;

import compat.PermissionCompat;

import callbacks.PermissionCallback;

import camera.TakePhotoTask;

import notification.MttNotifyState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaCommutication extends LuaCall {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    public static volatile LuaCommutication instance2;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static LuaCommutication getInstance(){
        if (instance2 == null){
            synchronized (LuaCommutication.class){
                if (instance2 == null){
                    instance2 = new LuaCommutication();
                }
            }
        }
        return instance2;
    }

    /*获取读Phone权限 lua调用执行*/
    public void checkReadPhonePermission(int params1,String params2){
        PermissionManager permissionManager = PermissionManager.getInstance();
        // The callback is installed before any request is made, so a permission result arriving
        // later has somewhere to go.
        permissionManager.callback = new PermissionCallback(9, this);
        // The permission is only requested below Android 10; on Q and later, or when it is already
        // granted, control falls through to proceed().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionCompat.checkSelfPermission(ActivityHolder.getInstance().getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Activity activity = (Activity) ActivityHolder.getInstance().activity;
            if (PermissionCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {"android.permission.READ_PHONE_STATE"};
                PermissionCompat.requestPermissions(PermissionManager.requestCode, activity, permissions);
                // Returns early so proceed() is not called while the request is still pending.
                return;
            }
        }
        permissionManager.proceed();
    }
 //设置mtt闹钟 lua调用执行
    public void setMttAlarmNotify(int luaScriptId, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Missing keys read as 0 through optInt, so an empty object fires at once with request
            // code 0; for example time 3600 schedules the alarm 3,600,000 ms from now.
            int time = jsonObject.optInt("time"); //延迟秒
            String name = jsonObject.optString("name");
            int mtype = jsonObject.optInt("mtype");
            Intent alarmIntent = new Intent(BaseActivity.instance, MttAlarmNotifyReceiver.class);
            alarmIntent.putExtra("name", name);
            alarmIntent.putExtra("mtype", mtype);
            alarmIntent.putExtra("title", StringResources.getString("app_name"));
            // The "%@" placeholder in the resource text is replaced with the name.
            alarmIntent.putExtra("contentText", StringResources.getString("mtt_notify_tips_push_content").replace("%@", name));
            alarmIntent.setAction("com.lanveria.broadcast.MttAlarmNotify");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag on every PendingIntent.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // mtype is the request code, so each mtype holds one alarm; setting the same mtype
            // again replaces its extras through FLAG_UPDATE_CURRENT and its trigger time through
            // am.set.
            PendingIntent alarmPi = PendingIntent.getBroadcast(BaseActivity.instance, mtype, alarmIntent, flags);
            AlarmManager am = (AlarmManager) BaseActivity.instance.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 1000, alarmPi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not the JSON parsed, so the permission flow is finished either way.
        PermissionManager.getInstance().finish();
    }
    //取消mtt闹钟 lua调用执行
    public void cancelMttAlarmNotify(int luaScriptId, String params) {
        try {
            // To match the alarm being cancelled, this must use the same mtype, component, action
            // and flags as setMttAlarmNotify. Extras do not count when PendingIntents are matched.
            JSONObject jsonObject = new JSONObject(params);
            int mtype = jsonObject.optInt("mtype");
            Intent alarmIntent = new Intent(BaseActivity.instance, MttAlarmNotifyReceiver.class);
            alarmIntent.setAction("com.lanveria.broadcast.MttAlarmNotify");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent alarmPi = PendingIntent.getBroadcast(BaseActivity.instance, mtype, alarmIntent, flags);
            AlarmManager am = (AlarmManager) BaseActivity.instance.getSystemService(Context.ALARM_SERVICE);
            // Params that fail to parse skip this call, so no alarm is cancelled.
            am.cancel(alarmPi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //获取mtt推送中心信息 lua调用执行
    public void getMttNotifyData(int params1, String params2) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored result is sent and then reset to 0 at the end, so a later call reports 0
            // until the state is set again; the reset happens even if building the JSON fails.
            jsonObject.put("result", MttNotifyState.result);
            LuaCallManager.callLua(params1, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MttNotifyState.result = 0;
    }
    //保存Guid到文件夹 lua调用执行
    public void saveGuid(int params1, String params2){
        // A null or empty GUID is ignored and nothing is stored.
        if (!TextUtils.isEmpty(params2)) {
            String guid = GuidHolder.savedGuid;
            // Writing is skipped when the GUID already held is non-empty and appears inside
            // params2; for example a saved "abc" with params2 "abc" does nothing.
            if (TextUtils.isEmpty(guid) || !params2.contains(guid)) {
                //记录在preference
                SharedPreferences prefs = BaseActivity.instance.getSharedPreferences("BYGUIDPREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("key_guest_guid", params2);
                edit.apply();

                // The file is only rewritten when its current value, as given by readGuid, differs
                // from the new one.
                if (!params2.equals(GuidHolder.readGuid())) {
                    //记录在文件
                    FileOutputStream fileOutputStream = null;

                    try {
                        File dir = null;
                        // Android 10 and later use the app's own external Pictures folder; older
                        // versions use a subfolder of the external cache.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            dir = BaseActivity.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        } else {
                            dir = new File(BaseActivity.instance.getExternalCacheDir(), GuidHolder.guidDir);
                        }

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // A .nomedia file keeps the media scanner from indexing the folder.
                        File noMedia = new File(dir, ".nomedia");
                        if (!noMedia.exists()) {
                            noMedia.createNewFile();
                        }

                        // Each write replaces the whole "guid" file, encoded with the platform's
                        // default charset.
                        fileOutputStream = new FileOutputStream(new File(dir, "guid"));
                        fileOutputStream.write(params2.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed in finally so that it is also released when the
                        // write fails.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public void takePhoto(int luaScriptId, String param){
        // Capture runs through withPermission, which receives the task together with the Lua id
        // and parameter.
        PermissionManager.getInstance().withPermission(new TakePhotoTask(this,luaScriptId,param));
    }

    public void pickPhoto(int luaScriptId, String param){
        PhotoPickerState appState = PhotoPickerState.getInstance();
        // The crop option and callback id are stored in shared state before the picker opens,
        // because the result returns later to the activity under pickRequestCode.
        appState.readNeedCrop(param);
        appState.callbackId = luaScriptId;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Activity activity = (Activity) ActivityHolder.getInstance().activity;
        activity.startActivityForResult(intent, PhotoPickerState.pickRequestCode);
    }

    public void upLoadImage(int luaScriptId, String param){
        // The upload runs on the shared executor and not on the calling thread, reading the picker
        // state stored by pickPhoto.
        PhotoPickerState appState = PhotoPickerState.getInstance();
        ((ExecutorService) ExecutorHolder.getInstance().executor).execute(new ImageUploadTask(appState, param, luaScriptId));
    }

    public void checkPhonePermissionAndInit(int luaScriptId, String param){
        // Work is posted to the UI thread rather than run on the calling thread.
        BaseActivity.instance.runOnUiThread(new UiThreadTask(12, this));
    }

    public void onEngineLoaded(int params1, String params2){
        // Any exception below, such as missing meta-data or a malformed version name, leaves
        // output empty, and Lua still receives its callback.
        String output = "";
        PackageManager pm = BaseActivity.instance.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(BaseActivity.instance.getPackageName(), 0);
            String versionName = AppUtils.getVersionName();
            int versionCode = packageInfo.versionCode;
            // loginMethod comes from the manifest meta-data; if the key is absent the unboxing
            // throws and the empty output is sent.
            int loginMethod = (Integer) BaseActivity.instance.getPackageManager().getApplicationInfo(BaseActivity.instance.getPackageName(), PackageManager.GET_META_DATA).metaData.get("loginMethod");
            int debugMode = 0;
            ApplicationInfo applicationInfo = BaseActivity.instance.getApplicationInfo();
            if (applicationInfo != null) {
                // DEBUG_MODE is 1 only when the build is debuggable.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    debugMode = 1;
                }
            }
            JSONObject json = new JSONObject();
            json.put("VERSION_CODE", versionCode);
            json.put("VERSION_NAME", versionName);
            if (versionName == null) {
                versionName = AppUtils.getVersionName();
            }

            // The name is split at its first dot and the right part keeps the dot; "3.5.1" gives
            // "3" and ".5.1", and since 3 < 9 the shown name becomes "5.5.1", while "10.2" stays
            // unchanged.
            int len = versionName.indexOf(".");
            String versionLeft = versionName.substring(0, len);
            String versionRight = versionName.substring(len);
            String versionLeftStr = versionLeft;
            if (Integer.parseInt(versionLeft) < 9) {
                versionLeftStr = String.valueOf(Integer.parseInt(versionLeft) + 2);
            }
            json.put("PHP_VERSION_NAME", versionLeftStr + versionRight);//显示给用户的版本号
            json.put("LOGIN_METHOD", loginMethod);
            json.put("DEBUG_MODE", debugMode);
            // The first two entries of the channel array are sent as number and key.
            String channel[] = AppUtils.getChannelInfo();
            json.put("CHANNEL_NO", channel[0]);
            json.put("CHANNEL_KEY", channel[1]);
            json.put("ASSET_DELIVERY_NAMES", ActivityHolder.getInstance().getContext().getResources().getString(R.string.ASSET_DELIVERY_NAMES));
            AppUtils.refresh();
            output = json.toString();
        } catch (Exception e) {
            output = "";
        }
        LuaCallManager.callLua(params1, output);
        // The engine is marked as loaded only after Lua has received its reply, including the
        // empty reply sent on failure.
        Cocos2dxActivity.isEngineLoaded = true;
    }

    public void showWebview(int params1, String param) {
        // The web view task runs on the UI thread and keeps the Lua id and parameter for its
        // reply.
        BaseActivity.instance.runOnUiThread(new WebviewTask(params1,6,this,param));
    }


}
