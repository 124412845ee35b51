package androidx.fragment.app;

import app.download.BlockDownloadTask;
import app.download.BlockInfo;
import app.download.DownloadListener;
import app.download.DownloadTask;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Two roles: with a BlockDownloadTask it is the block's OkHttp callback; with a DownloadTask it is
 * that block's listener.
 */
public final class m0_2 implements Callback, DownloadListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    public m0_2(BlockDownloadTask task, File dest) {
        this.mode = 0;
        this.owner = task;
        this.target = dest;
    }

    public m0_2(DownloadTask task, BlockInfo block) {
        this.mode = 1;
        this.owner = task;
        this.target = block;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }

    @Override
    public void onProgress(int downloadId, int groupId, long downloadedBytes, long totalBytes) {
    }

    @Override
    public void onFinished(int downloadId, int groupId) {
    }

    @Override
    public void onError(int downloadId, int groupId, String error) {
    }
}
