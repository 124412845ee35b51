/*
 * Fetches one byte span of a URL for a block. It asks for the span with an HTTP Range header and
 * hands the asynchronous OkHttp response to a BlockCallback, together with this task and the
 * destination file.
 */
package app.download;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;

public final class BlockDownloadTask implements Runnable {
    public final String url;
    public final long offset, length;
    public final String path;
    public final DownloadListener listener;
    public final int blockId;
    public final int downloadId;

    public BlockDownloadTask(int blockId, int downloadId, String url, long offset, long length, String dest, BlockCallback listener) {
        this.url = url;
        this.offset = offset;
        this.length = length;
        this.path = dest;
        this.listener = listener;
        this.blockId = blockId;
        this.downloadId = downloadId;
    }

    @Override public void run() {
        File dest = new File(path);
        Request.Builder r = new Request.Builder();
        r.url(url);
        // A zero or negative length sends no Range header, so the whole resource is requested.
        if (length > 0) {
            // The end of a Range is inclusive, so offset 612000 with length 412000 gives
            // bytes=612000-1023999.
            long end = offset + length - 1;
            String range = "bytes=" + offset + "-" + end;
            // 设置 Range 请求头，只请求本块剩余的部分
            r.header("Range", range);
        }

        Request req = r.build();
        OkHttpClient client = Cocos2dxHttpURLConnection.OkHttpUtil.getInstance().getClient();
        // newBuilder derives a client from the shared one, reusing its settings, while retry on
        // connection failure is set for this copy.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.retryOnConnectionFailure(true);
        // 异步执行请求，结果交给回调处理
        clientBuilder.build().newCall(req).enqueue(new BlockCallback(this, dest));
    }
}
