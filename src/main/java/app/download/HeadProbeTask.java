/*
 * Sends a HEAD request for the URL and lets a new DownloadTask plan its blocks from the response
 * headers and the saved rows. It then queues the unfinished blocks on the manager's executor. An
 * I/O failure of the probe is reported through onError with the exception text.
 */
package app.download;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;

public final class HeadProbeTask implements Runnable {
    public final int id;
    public final String url;
    public final DownloadListener listener;
    public final DownloadManager manager;
    public final String fileName;
    public final int groupId;

    public HeadProbeTask(DownloadManager manager, String url, int id, int groupId, String fileName, DownloadListener listener) {
        this.manager = manager;
        this.url = url;
        this.id = id;
        this.groupId = groupId;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override public void run() {
        Request.Builder builder = new Request.Builder();
        builder.method("HEAD", null);
        builder.url(url);
        Request head = builder.build();

        Response response = null;
        try {
            OkHttpClient client = Cocos2dxHttpURLConnection.OkHttpUtil.getInstance().getClient();
            OkHttpClient probeClient = client.newBuilder().build();
            // execute blocks this pool thread until the response headers arrive.
            response = probeClient.newCall(head).execute();
            DownloadTask task = new DownloadTask(id, groupId, listener, url, fileName);
            task.parseResponse(response);
            if (task.supportsRanges) {
                // 支持分段时用该地址下载
                task.url = url;
            }

            // 先关闭响应体再启动分块下载
            response.body().close();
            task.startBlocks(manager.executor);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(id, groupId, e.toString());
        } finally {
            // Closes the response on both the success path and the exception path.
            if (response != null) {
                response.close();
            }
        }
    }
}
