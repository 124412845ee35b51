// Stand-in for the engine's HTTP helper: one shared real OkHttp client.
package org.cocos2dx.lib;

import okhttp3.OkHttpClient;

public final class Cocos2dxHttpURLConnection {
    public static final class OkHttpUtil {
        private static final OkHttpUtil INSTANCE = new OkHttpUtil();
        private final OkHttpClient client = new OkHttpClient();

        public static OkHttpUtil getInstance() {
            return INSTANCE;
        }

        public OkHttpClient getClient() {
            return client;
        }
    }
}
