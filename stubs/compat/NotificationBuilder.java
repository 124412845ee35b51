// Stand-in for the support library's notification builder.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setLargeIcon(Bitmap bitmap) {
    }

    public Notification build() {
        return notification;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text;
    }
}
