// Stand-in for the support library's notification builder, over android.app.Notification.Builder.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Only the icon and time are taken from notification into the built one, unlike the support
 * library, which also carries its other fields, such as flags and sound.
 */
public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final Notification notification = new Notification();
    private Bitmap largeIcon;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setLargeIcon(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    /** A notification of the fields, with the icon and time set on notification. */
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        return builder.setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(contentIntent).setSmallIcon(notification.icon)
                .setWhen(notification.when).setLargeIcon(largeIcon).build();
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
