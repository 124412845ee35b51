/*
 * Bridges script-side requests to Android, billing, social login and sharing, analytics and
 * Crashlytics features. Every public method takes a request id and a string payload, which is
 * usually JSON but is sometimes raw text or a URL. Some methods answer straight away by passing
 * the same id to LuaCallManager.callLua. Others hand the id to a manager, dialog, callback or
 * background task, which can answer later. Shared objects such as ActivityHolder,
 * BaseActivity.instance and various static singletons supply the activity and context. Most
 * payload parse errors are only printed, so the caller may get no answer at all.
 */
package com.lanveria.luaCall;

import tasks.TaskExecutors;
import tasks.Task;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import platform.NetworkHolder;

import provider.ClientProvider;

import com.android.billingclient.api.Purchase;
import com.lanveria.activity.BaseActivity;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.line.LineManager;
import com.lanveria.ok.OkManager;
import com.lanveria.vk.VKManager;
import com.lanveria.youme.YoumeManager;
import com.lanveria.zxing.QrCodeProcess;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import callback.VoiceResultCallback;
import callback.BatteryReceiver;

import social.CallbackFactory;

import holder.ActivityHolder;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import executor.ExecutorHolder;

import content.ShareRequest;
import content.ShareRequestBuilder;
import content.ShareLinkContent;
import content.ShareLinkContentBuilder;

import support.ShareHolder;
import support.ClientContext;
import support.ClientController;

import account.UrlActionHolder;
import account.FbManager;
import account.FbCallback;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.UpdateListener;
import work.XmlParseRunner;

import dialog.LoadingDialog;

import network.NetCheckParams;
import network.NetState;

import runner.UrlCheckTask;

import permission.PermissionManager;

import compat.PermissionCompat;

import callbacks.PermissionCallback;

import ui.LoadingTask;
import ui.ToastTask;
import ui.UiThreadTask;

import assetpack.AssetPackHolder;

import resources.StringResources;

import invite.InviteHolder;

import request.RequestDialog;

import base.DialogBase;

import sharing.LinkShareDialog;

import xml.XmlParseParams;

import utils.AppUtils;

import photo.PhotoSaver;

import scan.ScanRunnable;

import unzip.UnZipTask;

public class LuaCall {

    /**
     * Volatile, so the double-checked locking in getInstance never publishes a half-built object
     * to another thread.
     */
    public static volatile LuaCall instance;

    public static LuaCall getInstance() {
        if (instance == null) {
            synchronized (LuaCall.class) {
                if (instance == null) {
                    instance = new LuaCall();
                }
            }
        }
        return instance;
    }


    /**
     * Creates the LuaCallManager singleton when it is absent and points its static luaCall field
     * at this object, replacing any earlier one.
     */
    public void init() {
        if (LuaCallManager.instance == null) {
            LuaCallManager.instance = new LuaCallManager();
        }
        LuaCallManager.luaCall = this;
    }



    /**
     * The raw payload is the toast text and is not parsed as JSON; the task runs on the UI thread
     * of the activity held by ActivityHolder.
     */
    public void showTips(int requestId,String data) {
        ((Activity)ActivityHolder.get().activity).runOnUiThread(new ToastTask(data, 1));
    }

    /**
     * The direction value goes to setRequestedOrientation unchanged, so it must be one of the
     * Android screen-orientation constants; a missing key throws and is only printed.
     */
    public void setOrientation(int requestId,String data) {
        try {
            JSONObject json = new JSONObject(data);
            final int direction = json.getInt("direction");
            ((Cocos2dxActivity) Cocos2dxActivity.getContext()).setRequestedOrientation(direction);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request id is stored on the shared GooglePayManager before parsing, so a later call to
     * pay replaces it. Missing fields become empty strings, and the purchase is started only when
     * the payload is valid JSON.
     */
    public void pay(final int requestId,String data) {
        GooglePayManager googlePayManager = GooglePayManager.getInstance();
        googlePayManager.requestId = requestId;

        String productID = "";
        String order = "";
        String payMoney = "";
        String currencyCode = "";
        String uid = "";
        try {
            JSONObject json = new JSONObject(data);
            order = json.optString("order", "");
            productID = json.optString("productID", "");
            payMoney = json.optString("payMoney", "");
            currencyCode = json.optString("currencyCode", "");
            uid = json.optString("uid", "");
            googlePayManager.pay(productID, order, payMoney, currencyCode, uid);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
       
    }

    /**
     * Ignores the payload and asks the billing manager to deliver; no reply is sent from here.
     */
    public void delayDeliverGoods(final int requestId,String data) {
        GooglePayManager.getInstance().deliver();
    }

    /**
     * Differs from showTips only in the flag passed to ToastTask and in running on
     * BaseActivity.instance instead of the ActivityHolder activity.
     */
    public void systemCopy(final int requestId,String data) {
        BaseActivity.instance.runOnUiThread(new ToastTask(data, 0));
    }

    // 给lua层使用的底层接口
    public void showLoading(int requestId, String data) {
        BaseActivity.instance.runOnUiThread(new LoadingTask(0));
    }

    /**
     * When the start dialog exists, the request id and flag are stored on it and no reply is sent
     * here. It is dismissed only while its shown field is false. Without a dialog, an empty reply
     * is sent at once so the caller is not left waiting.
     */
    public void disMissStartDialog(int requestId,String data) {
        LoadingDialog loadingDialog = BaseActivity.instance.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.requestId = requestId;
            loadingDialog.flag = true;
            if (!loadingDialog.shown)
                loadingDialog.dismiss();
        } else {
            LuaCallManager.callLua(requestId,"");
        }
    }

    /**
     * Same LoadingTask as showLoading, with mode 1 instead of 0.
     */
    public void hideLoading(int requestId,String data) {
        BaseActivity.instance.runOnUiThread(new LoadingTask(1));
    }

    public void checkVoicePermission(final int requestId,String data) {
        PermissionManager.getInstance();
        // When granted, Lua is answered at once with isPermit true and isFirst false.
        if (PermissionCompat.checkSelfPermission(ActivityHolder.get().getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            JSONObject json = new JSONObject();
            try {
                json.put("isPermit", true);
                json.put("isFirst", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LuaCallManager.callLua(requestId,json.toString());
        } else {

            // The callback keeps the request id and this object, so the answer for the denied case
            // comes later from the permission result rather than from this method.
            PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.resultCallback = new VoiceResultCallback(requestId, this);
            Activity activity = (Activity) ActivityHolder.get().activity;
            if (PermissionCompat.checkSelfPermission(ActivityHolder.get().getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                PermissionCompat.requestPermissions(PermissionManager.requestCode, activity, permissions);
            } else {
                permissionManager.notifyGranted();
            }
        }
    }

    /**
     * The request id goes into a static field of QrCodeProcess, so a second scan started before
     * the first finishes replaces it.
     */
    public void scanQRcode(final int requestId,String data) {
        QrCodeProcess process = QrCodeProcess.getInstance();
        QrCodeProcess.requestId = requestId;
        PermissionManager.getInstance().runWithPermission(new ScanRunnable(11, process));
    }

    public void generateQRCode(final int requestId,String data) {
        QrCodeProcess.getInstance().generate(requestId,data);
    }

    /**
     * The raw payload is passed to an UnZipTask on the shared executor, keeping the unzip off the
     * calling thread.
     */
    public void unZipFile(final int requestId,String data) {
        ((ExecutorService) ExecutorHolder.get().executor).execute(new UnZipTask(requestId,data,1));
    }

    /**
     * Reads the pending URL and clears it, so each URL is handed over once and a second call
     * answers with null.
     */
    public void getUrlActionParam(int requestId,String data){
        String url = UrlActionHolder.get().url;
        UrlActionHolder.get().url = null;
        LuaCallManager.callLua(requestId,url);
    }

    /**
     * The clipboard text is wrapped as {"content": ...}; a JSON failure still sends the object as
     * it stands.
     */
    public void getSystemCopy(int requestId,String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", Cocos2dxHelper.getClipboard());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(requestId,json.toString());
    }

    /**
     * Both assetPackName and action are required keys; if either is missing, nothing is requested
     * and no reply is sent.
     */
    public void getAssetPack(int requestId,String data){
        try {
            JSONObject json = new JSONObject(data);
            String assetPackName = json.getString("assetPackName");
            int action = json.getInt("action");
            AssetPackHolder.manager.requestAssetPack(action,assetPackName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 0 on FbCallback marks a login, against 1 for share and 2 for invite, so the callback
     * can tell which request the id belongs to.
     */
    public void onFBLogin(int requestId,String data){
        FbManager fbManager = FbManager.get();
        FbManager.login(new FbCallback(fbManager, requestId, 0));
    }

    public void onFBShare(int requestId,String data){
        FbManager fbManager = FbManager.get();
        FbCallback callback = new FbCallback(fbManager, requestId, 1);
        // The holder and its share dialog are created once and reused. The listener and activity
        // are replaced on every call, so the latest request id receives the result.
        if (ShareHolder.instance == null) {
            ShareHolder.instance = new ShareHolder(2);
        }
        ShareHolder shareHolder = ShareHolder.instance;
        shareHolder.activity = (Activity) fbManager.activity;
        shareHolder.listener = callback;
        // The callback is registered only when the dialog is first built, which keeps it from
        // being registered twice on the same dialog.
        if (shareHolder.dialog == null) {
            DialogBase shareDialog = new LinkShareDialog((Activity) shareHolder.activity);
            shareHolder.dialog = shareDialog;
            shareDialog.registerCallback(FbManager.callbackManager, (CallbackFactory) shareHolder.facebookCallback);
        }
        String url = "";
        String content = "";
        String bmpFile;
        int type;
        try {
            JSONObject json = new JSONObject(data);
            content = json.optString("content");
            bmpFile = json.optString("bmpfile");
            url = json.optString("url");
            // optInt gives 0 when type is missing, and no branch below handles 0, so nothing is
            // shared in that case.
            type = json.optInt("type");
            shareHolder.bitmapPath = bmpFile;
        } catch (JSONException e) {
            e.printStackTrace();
            // A payload that is not valid JSON falls back to type 1 with an empty url, which opens
            // a link share for an empty Uri.
            bmpFile = "";
            type = 1;
        }
        // type 1: link, 2: image file, 3: image from assets
        if (type == 1) {
            ShareLinkContentBuilder builder = new ShareLinkContentBuilder();
            builder.contentUrl = Uri.parse(url);
            ShareLinkContent linkContent = new ShareLinkContent(builder);
            ((DialogBase) shareHolder.dialog).show(linkContent);
        } else if (type == 2) {
            shareHolder.sharePhoto(BitmapFactory.decodeFile(bmpFile), content);
        } else if (type == 3) {
            try (InputStream in = ((Context) ActivityHolder.get().appContext).getAssets().open(bmpFile)) {
                shareHolder.sharePhoto(BitmapFactory.decodeStream(in), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike share, a new RequestDialog is built and its callback registered on every invite; a
     * bad payload still shows the dialog with empty message and data.
     */
    public void onFBInvite(int requestId,String data){
        FbManager fbManager = FbManager.get();
        FbCallback callback = new FbCallback(fbManager, requestId, 2);
        if (InviteHolder.instance == null) {
            InviteHolder.instance = new InviteHolder(3);
        }
        InviteHolder inviteHolder = InviteHolder.instance;
        inviteHolder.activity = (Activity) fbManager.activity;
        inviteHolder.listener = callback;
        String inviteData = "";
        String message = "";
        try {
            JSONObject json = new JSONObject(data);
            message = json.optString("message");
            inviteData = json.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDialog requestDialog = new RequestDialog((Activity) inviteHolder.activity);
        requestDialog.registerCallback(FbManager.callbackManager, (CallbackFactory) inviteHolder.facebookCallback);
        ShareRequestBuilder builder = new ShareRequestBuilder();
        builder.message = message;
        builder.data = inviteData;
        requestDialog.show(new ShareRequest(builder));
    }

    /**
     * Creates the logout holder once and runs UiThreadTask 11 with it on the UI thread; no reply
     * is sent from here.
     */
    public void onFBLogout(int requestId,String data){
        FbManager.get();
        if (ActivityHolder.logoutInstance == null) {
            ActivityHolder.logoutInstance = new ActivityHolder(8);
        }
        ActivityHolder logoutInstance = ActivityHolder.logoutInstance;
        ((Activity) ActivityHolder.get().activity).runOnUiThread(new UiThreadTask(11, logoutInstance));
    }

    public void shareContent(int requestId,String data){
        JSONObject json = new JSONObject();
        try {
            // result is preset to 0, so the catch below still replies with {"result":0} when
            // parsing or sharing throws.
            json.put("result", 0);
            JSONObject jsonObject = new JSONObject(data);
            String content = jsonObject.optString("content");
            // contentType defaults to 1 when the key is absent.
            int contentType = jsonObject.optInt("contentType", 1);
            boolean isShare = AppUtils.share(contentType,content);
            json.put("result", isShare ? 1 : 0);
            LuaCallManager.callLua(requestId,json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallManager.callLua(requestId,json.toString());
        }
    }

    /**
     * Neither parse failures nor reflection failures send a reply here, but queryProducts is still
     * reached after a reflection failure.
     */
    public void queryProduct(final int requestId,String data) {
        ArrayList<Object> pidList = null;
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("pids");
            try {
                // Reads the private list behind the JSONArray through reflection. If this fails,
                // pidList stays null and null is passed to queryProducts below.
                Field field = JSONArray.class.getDeclaredField("values");
                field.setAccessible(true);
                pidList = (ArrayList<Object>) field.get(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GooglePayManager.getInstance().queryProducts(pidList,requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The payload is passed to AppUtils.openGooglePlay unchanged, just as in jumpToGooglePlay.
     */
    public void startAppUpdate(int requestId, String data){

        AppUtils.openGooglePlay(data);

    }
    /**
     * The update info arrives on the main thread through an UpdateListener that holds the request
     * id, so the reply comes from that listener rather than from this method.
     */
    public void checkAppUpdate(int requestId, String data){


        Context context = (Context) ActivityHolder.get().appContext;
        ClientController controller;
        // Lazily create the shared update client
        synchronized (NetworkHolder.class) {
            if (NetworkHolder.updateController == null) {
                Context applicationContext = context.getApplicationContext();
                // Prefers the application context so the long-lived shared controller is not tied
                // to one activity, and falls back to the given context when it is null.
                ClientContext clientContext = new ClientContext(applicationContext != null ? applicationContext : context, 1);
                NetworkHolder.updateController = new ClientController(clientContext);
            }
            controller = NetworkHolder.updateController;
        }
        Task task = ((ClientProvider) controller.provider).get().requestUpdateInfo();
        task.addListener(TaskExecutors.MAIN_THREAD,new UpdateListener(requestId));
    }


    public void jumpToGooglePlay(int requestId, String data){

        AppUtils.openGooglePlay(data);

    }

    public void exitApp(int requestId, String data) {
        BaseActivity.instance.finish();
    }

    /**
     * native_strs holds a JSON object encoded as a string, so it is parsed a second time. If
     * either parse fails, StringResources.info keeps its earlier value.
     */
    public void initString(int requestId, String data) {
        String content = null;
        try {
            JSONObject json = new JSONObject(data);
            content = json.getString("native_strs");
            try {
                StringResources.info = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pushAdEvent(int requestId, String data) {
        // Runs only when NetworkHolder reports that the ad manager class is present; otherwise the
        // call does nothing.
        if (NetworkHolder.hasClass("com.lanveria.ad.AdmobileManager")) {
            if (AdmobileManager.instance == null) {
                AdmobileManager.instance = new AdmobileManager();
            }
            AdmobileManager admobileManager = AdmobileManager.instance;
            HashMap<String, String> eventValue = new HashMap<>();
            try {
                JSONObject json = new JSONObject(data);
                int eventType = json.getInt("mtype");
                // uid is read with getLong, so a missing or non-numeric uid throws before
                // pushEvent and the event is dropped. For example, 42 is stored as the string
                // "42".
                eventValue.put("uid", "" + json.getLong("uid"));
                admobileManager.pushEvent(eventType, json, eventValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends no reply itself; an answer can only come from the UrlCheckTask, which holds the
     * request id through netCheckParams.
     */
    public void checkNetConnection(int requestId, String data) {
        NetCheckParams netCheckParams = new NetCheckParams();
        netCheckParams.requestId = requestId;
        String url = null;
        try {
            JSONObject object = new JSONObject(data);
            url = object.getString("url");
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Without a url key nothing is scheduled, so the caller gets no answer.
        if (url != null) {

            ((ExecutorService) ExecutorHolder.get().executor).execute(new UrlCheckTask(1,netCheckParams,url));
        }



    }



    public void lineLogin(int requestId,String jsonData){

        LineManager.getInstance().login(requestId,jsonData);
    }

    public void lineLogout(int requestId, String jsonData) {
        LineManager.getInstance().logout(requestId, jsonData);
    }

    public void lineShare(int requestId, String jsonData) {
        LineManager.getInstance().share(requestId, jsonData);
    }

    /**
     * Opens the URL from the activity; an empty url does nothing, and only JSON errors are caught
     * here.
     */
    public void openBrowser(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String url = json.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                ((Activity)ActivityHolder.get().activity).startActivity(it);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the view intent from the application context, and catches any exception that
     * startActivity throws along with JSON errors.
     */
    public void toWebChrome(int requestId, String jsonData) {

        try {
            JSONObject json = new JSONObject(jsonData);
            String url = json.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                ((Context) ActivityHolder.get().appContext).startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void openFansPageOfFB(int requestId, String jsonData) {

        try {
            JSONObject json = new JSONObject(jsonData);
            String pageId = json.optString("pageId", "");
            String pageUrl = json.optString("pageUrl", "");

            if (TextUtils.isEmpty(pageId) && TextUtils.isEmpty(pageUrl)) {
                return ;
            }
            Uri uri;
            if (!TextUtils.isEmpty(pageId)) {
                uri = Uri.parse("fb://page/" + pageId);
            } else { // pageId 为空,pageUrl不为空
                uri = Uri.parse(pageUrl);
            }

            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            ((Activity)ActivityHolder.get().activity).startActivity(it);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The NetState object is put into the JSON as the value of "netWorkState" and sent back on the
     * same request id.
     */
    public void getNetworkState(int requestId, String jsonData) {

        try {
            NetState netState = NetworkHolder.getNetState(ActivityHolder.get().getContext());
            JSONObject json = new JSONObject();
            json.put("netWorkState", netState);
            LuaCallManager.callLua(requestId,json.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The task is submitted even when the payload has no url, in which case params.url keeps
     * whatever value the constructor gave it.
     */
    public void parseXml2Json(int requestId, String jsonData) {
        XmlParseParams params = new XmlParseParams(3);
        try {
            params.url = new JSONObject(jsonData).getString("url");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The request id is set after parsing so that the task has it whether or not parsing
        // succeeded.
        params.requestId = requestId;
        ((ExecutorService) ExecutorHolder.get().executor).execute(new XmlParseRunner(1, params));
    }

    /**
     * Missing keys are written as empty strings, because optString returns "" for absent fields.
     */
    public void initCrashlyticsCustomKey(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String user_id = json.optString("userId");
            String show_version_name = json.optString("showVersionName");
            String version_name = json.optString("versionName");
            FirebaseCrashlytics.getInstance().setCustomKey("version_name",version_name);
            FirebaseCrashlytics.getInstance().setCustomKey("user_id",user_id);
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name",show_version_name);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The raw payload is written to the Crashlytics log unchanged.
     */
    public void recordFirebaseLog(int requestId, String jsonData) {
        FirebaseCrashlytics.getInstance().log(jsonData);
    }

    public void reportFireBaseUserEvent(int requestId, String jsonData) {
        NetworkHolder.reportUserEvent((jsonData));
    }

    /**
     * The payload is taken as the plain user id string, not JSON, and is set in both Analytics and
     * Crashlytics.
     */
    public void setFireBaseUserId(int requestId, String jsonData) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ActivityHolder.get().getContext());
        // 上报用户ID
        mFirebaseAnalytics.setUserId(jsonData);
        FirebaseCrashlytics.getInstance().setUserId(jsonData);
        FirebaseCrashlytics.getInstance().setCustomKey("user_id",jsonData);

    }


    /**
     * Builds a Throwable from a script error message and records it as a non-fatal exception in
     * Crashlytics. When the message matches the expected error format, it is given a stack frame
     * built from that message.
     */
    public void reportFireBaseCrash(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // userId is stored as an int key here, and optInt gives 0 when it is absent.
            int user_id = json.optInt("userId");

            FirebaseCrashlytics.getInstance().setCustomKey("user_id",user_id);

            String show_version_name = json.optString("showVersion");
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name",show_version_name);

            String errMsg = json.optString("errMsg", "");

            Throwable throwable = new Throwable(errMsg);

            // For an errMsg of [string "app/ui/Main.lua"]:42: bad index, group 1 is
            // app/ui/Main.lua, group 2 is 42 and group 3 is ": bad index". Because "." skips
            // newlines, group 3 stops at the end of the first line.
            Pattern pattern = Pattern.compile("\\[.+\"(.+)\"]:(\\d+)(.+)");
            Matcher matcher = pattern.matcher(errMsg);

            if (matcher.find()) {
                String matStr = matcher.group(0);
                String fileName = matcher.group(1);
                String codeLineStr = matcher.group(2);
                String matStrCnt = matcher.group(3);

                String fileNameA = "";
                // fileNameA keeps the slash, so app/ui/Main.lua gives "/Main.lua"; a name without
                // a slash leaves it empty.
                int index = fileName.lastIndexOf("/");
                if (index != -1) {
                    fileNameA = fileName.substring(index);
                }

                // The line number is made only of digits, so it can go into the pattern as it is.
                // With 42, a traceback line such as 42: in function 'onClick' makes functionName
                // onClick.
                pattern = Pattern.compile(codeLineStr + ": in function '(.+)'");
                matcher = pattern.matcher(errMsg);
                String functionName = "";
                if (matcher.find()) {
                    functionName = matcher.group(1);
                }
                // The frame uses the script path as the class, the function as the method,
                // "/Main.lua" as the file and 42 as the line. A line number too large for int
                // throws here and is recorded by the catch instead.
                throwable.setStackTrace(new StackTraceElement[]{new StackTraceElement(fileName, functionName, fileNameA, Integer.parseInt(codeLineStr))});

            }

            //上传日志到firebase
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure in parsing or frame building records the exception that was thrown in
            // place of the script error.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    /**
     * Each call builds a new BatteryReceiver, stores it on the shared monitor and registers it for
     * battery-changed broadcasts.
     */
    public void openBatteryMonitor(int requestId, String jsonData) {
        // 开启电量监控
        if (PermissionCallback.instance == null) {
            synchronized (PermissionCallback.class) {
                if (PermissionCallback.instance == null) {
                    PermissionCallback.instance = new PermissionCallback(0);
                }
            }
        }
        PermissionCallback monitor = PermissionCallback.instance;
        monitor.receiver = new BatteryReceiver(2, monitor);
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        ActivityHolder.get().getContext().registerReceiver((BroadcastReceiver) monitor.receiver, filter);
    }

    /**
     * Unregisters only the receiver stored on the monitor and then clears it, so a second close
     * without an open is a no-op.
     */
    public void closeBatteryMonitor(int requestId, String jsonData) {
        // 关闭电量监控
        if (PermissionCallback.instance == null) {
            synchronized (PermissionCallback.class) {
                if (PermissionCallback.instance == null) {
                    PermissionCallback.instance = new PermissionCallback(0);
                }
            }
        }
        PermissionCallback monitor = PermissionCallback.instance;
        if (monitor.receiver != null) {
            ActivityHolder.get().getContext().unregisterReceiver((BroadcastReceiver) monitor.receiver);
            monitor.receiver = null;
        }
    }

    /**
     * The payload is ignored, and only the request id is handed to the login.
     */
    public void loginWithVK(int requestId, String jsonData){
        VKManager vkManager = VKManager.getsInstance();
        vkManager.login(requestId);
    }

    public void loginWithOK(int requestId, String jsonData){
        OkManager okManager = OkManager.getInstance();
        okManager.login(requestId);

    }

    public void youmeTalk(int requestId, String jsonData){
        YoumeManager.getInstance().onLuaCall(jsonData);
    }

    public void closeKeyboard(int requestId, String jsonData){

        Cocos2dxEditBoxHelper.closeKeyboard();
    }

    /**
     * The requestID is not used, and no reply is sent from here.
     */
    public void consumeOrder(int requestID, String jsonData){
        GooglePayManager googlePayManager = GooglePayManager.getInstance();
        try {
            JSONObject jo = new JSONObject(jsonData);
            String signature = jo.optString("signature");
            String skuDetails = jo.optString("signedData");
            // signedData is passed as the purchase JSON. The billing library's Purchase
            // constructor parses it and throws JSONException when it is invalid, which the catch
            // below handles.
            Purchase purchase1 = new Purchase(skuDetails,signature);
            googlePayManager.consume(purchase1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing filePath becomes an empty string, which is still passed to saveImage together with
     * the request id.
     */
    public void saveImgToPhotos(int requestID, String jsonData) {
        try {
            String filePath = new JSONObject(jsonData).optString("filePath");
            PhotoSaver.getInstance().saveImage(requestID, filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


  
}
