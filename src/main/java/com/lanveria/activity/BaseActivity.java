/*
 * The Cocos2d-x activity that wires up the app at launch and forwards system results. onCreate
 * publishes itself through ActivityHolder before the Lua handlers are initialised, shows the
 * loading dialog, records the launch url and the mttNotify extra, and starts the install-referrer
 * lookups. onNewIntent refreshes the same two values on a relaunch. Permission results and
 * activity results are passed on to the permission manager, the photo picker and the QR scanner.
 */
package com.lanveria.activity;

import android.content.Intent;
import android.os.Bundle;

import app.install.InstallReferrerListener;
import app.install.SoftInputLayoutListener;

import account.UrlActionHolder;

import com.android.installreferrer.api.InstallReferrerClient;
import com.lanveria.luaCall.LuaCommutication;
import com.lanveria.zxing.QrCodeProcess;

import dialog.LoadingDialog;

import holder.ActivityHolder;

import notification.MttNotifyState;

import org.cocos2dx.lib.Cocos2dxActivity;

import permission.PermissionManager;

import photo.PhotoPickerState;

import referrer.ReferrerHandler;

import tracking.ReferrerTracker;

/**
 * The launcher activity: registers the Lua handlers, shows the start dialog and keeps what the
 * launch intent carries.
 */
public class BaseActivity extends Cocos2dxActivity {
    public static BaseActivity instance;
    public LoadingDialog loadingDialog;
    public float lastKeyboardHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because other classes, such as QrCodeProcess and FbManager, read the activity
        // and context from ActivityHolder.
        instance = this;
        ActivityHolder holder = ActivityHolder.get();
        holder.activity = this;
        holder.appContext = getContext();
        LuaCommutication.getInstance().init();
        // The listener gets this activity and the frame layout, and runs on every global layout
        // change of that frame.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SoftInputLayoutListener(this, frameLayout));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Intent intent = getIntent();
        // getDataString is null when the intent carries no url, and mttNotify falls back to 0 when
        // the extra is absent.
        UrlActionHolder.get().url = intent.getDataString();
        MttNotifyState.result = intent.getIntExtra("mttNotify", 0);
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerListener(this, referrerClient));
        if (!ReferrerTracker.isReferrerChecked()) {
            // The referrer client above connects on every launch; ReferrerHandler starts only
            // while the tracker reports the referrer as unchecked.
            new ReferrerHandler().start(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        UrlActionHolder.get().url = intent.getDataString();
        MttNotifyState.result = intent.getIntExtra("mttNotify", 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both handlers; QrCodeProcess returns early unless the code is its
        // scanRequestCode.
        PhotoPickerState.getInstance().onActivityResult(requestCode, resultCode, data);
        QrCodeProcess.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
