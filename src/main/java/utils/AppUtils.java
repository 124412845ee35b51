package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.lanveria.activity.BaseActivity;

import holder.ActivityHolder;

import java.io.File;

/**
 * App facts from the manifest, and the system actions handlers share.
 */
public final class AppUtils {
    public static String getVersionName() {
        Context context = ActivityHolder.get().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The channel number and key from the manifest meta-data. */
    public static String[] getChannelInfo() throws PackageManager.NameNotFoundException {
        Context context = ActivityHolder.get().getContext();
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return new String[]{String.valueOf(meta.get("CHANNEL_NO")), String.valueOf(meta.get("CHANNEL_KEY"))};
    }

    /** Asks the engine's layout for a new layout pass. */
    public static void refresh() {
        FrameLayout layout = BaseActivity.instance.frameLayout;
        BaseActivity.instance.runOnUiThread(layout::requestLayout);
    }

    /**
     * Offers content to the apps that take shares: contentType 1 is text, 2 the path of an image
     * file. False for another type or a missing file.
     */
    public static boolean share(int contentType, String content) {
        Activity activity = (Activity) ActivityHolder.get().activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (contentType == 1) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
        } else if (contentType == 2 && new File(content).isFile()) {
            intent.setType("image/*");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(content));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            return false;
        }
        activity.startActivity(Intent.createChooser(intent, null));
        return true;
    }

    /** Opens the store page of the package data (this app when empty), on the web without the store app. */
    public static void openGooglePlay(String data) {
        Activity activity = (Activity) ActivityHolder.get().activity;
        String id = TextUtils.isEmpty(data) ? activity.getPackageName() : data;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
