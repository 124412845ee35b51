package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static void prepareChannel() {
    }

    public static NotificationChannel defaultChannel() {
        return new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
