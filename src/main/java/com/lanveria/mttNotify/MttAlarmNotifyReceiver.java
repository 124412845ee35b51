/*
 * Handles the alarm broadcast scheduled by setMttAlarmNotify and posts a notification built from
 * the intent's extras, falling back to defaults when an extra is missing. Tapping the notification
 * opens the app's launch intent, marked with an mttNotify extra. mtype is both the PendingIntent
 * request code and the notification id, so a later alarm with the same mtype replaces the earlier
 * notification.
 */
package com.lanveria.mttNotify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.lanveria.androidmarketsp.R;

import channels.NotificationChannels;

import resources.StringResources;

import compat.NotificationBuilder;

public class MttAlarmNotifyReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		String mttname = intent.getStringExtra("name");
		// Null extras fall back in turn: name to an empty string, title to the app name, and
		// content text to the name.
		if (mttname == null) {
			mttname = "";
		}
		String title = intent.getStringExtra("title");
		if (title == null) {
			title = StringResources.getString("app_name");
		}
		String contentText = intent.getStringExtra("contentText");
		if (contentText == null) {
			contentText = mttname;
		}
		//使用mtype作为通知栏唯一id
		int mtype = intent.getIntExtra("mtype", 0);
		Intent pushintent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The extra lets the opened activity tell that it was started from this notification.
		pushintent.putExtra("mttNotify", 1);
		int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingFlag |= PendingIntent.FLAG_IMMUTABLE;
		}
		// Using mtype as the request code keeps a separate tap intent for each mtype.
		PendingIntent pushPt = PendingIntent.getActivity(context, mtype, pushintent, pendingFlag);
		NotificationBuilder builder = new NotificationBuilder(context, "default");
		builder.contentTitle = NotificationBuilder.limitLength(title);
		builder.contentText = NotificationBuilder.limitLength(contentText);

		builder.notification.icon = R.drawable.whirte_icon; //状态栏图标
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));

		builder.notification.when = System.currentTimeMillis();
		builder.contentIntent = pushPt;
		//真正构建一个通知
		Notification notification = builder.build();
		//默认的声音提醒
		notification.defaults = Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// On Android 8 and later a notification needs its channel, so the channel is created
		// before notify; creating a channel that already exists has no effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannels.prepareChannel();
			NotificationChannel channel = NotificationChannels.defaultChannel();
			notificationManager.createNotificationChannel(channel);
		}
		notificationManager.notify(mtype, notification);
	}
}
