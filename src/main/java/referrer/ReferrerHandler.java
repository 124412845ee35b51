package referrer;

import android.content.Context;

import app.install.InstallReferrerListener;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Owner of the referrer check done for the Facebook preferences (InstallReferrerListener mode 1).
 */
public final class ReferrerHandler {
    public void start(Context context) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerListener(client, this));
    }
}
