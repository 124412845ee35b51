/*
 * Creates the "default" channel lazily at default importance and returns the same object
 * afterwards. Building a NotificationChannel object does not by itself register it with the
 * system.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's one notification channel, "default".
 */
public final class NotificationChannels {
    private static NotificationChannel channel;

    public static void prepareChannel() {
        if (channel == null) {
            channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    public static NotificationChannel defaultChannel() {
        prepareChannel();
        return channel;
    }
}
