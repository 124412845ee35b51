/*
 * Streams one block of a download into a shared file and rolls block progress up into the whole
 * download. In mode 0, OkHttp calls onResponse or onFailure, and each chunk goes to the task's
 * listener. That listener is a mode 1 BlockCallback, which saves the block's length to
 * download_info and reports the sum over all blocks. Finish and error events lower pendingCount or
 * count an error, then let the DownloadTask decide through checkComplete. All mode 1 updates lock
 * the DownloadTask, so blocks reporting at the same time do not interleave.
 */
package app.download;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.texas.download.DownloadDB;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Two roles: with a BlockDownloadTask it is the block's OkHttp callback; with a DownloadTask it is
 * that block's listener.
 */
public final class BlockCallback implements Callback, DownloadListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    public BlockCallback(BlockDownloadTask task, File dest) {
        this.mode = 0;
        this.owner = task;
        this.target = dest;
    }

    public BlockCallback(DownloadTask task, BlockInfo block) {
        this.mode = 1;
        this.owner = task;
        this.target = block;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        BlockDownloadTask task = (BlockDownloadTask) owner;
        task.listener.onError(task.blockId, task.downloadId, e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BlockDownloadTask task = (BlockDownloadTask) owner;
        // The block's listener holds the block; this run goes on from what it already holds.
        long done = ((BlockInfo) ((BlockCallback) task.listener).target).downloadLength, total = done + task.length;
        // The response and the file are both closed on leaving, including on the failure path.
        // With 400 bytes already held and task.length 600, this run reports progress from 400 up
        // to a total of 1000.
        try (Response r = response; RandomAccessFile file = new RandomAccessFile((File) target, "rw")) {
            // A non-success status becomes an IOException, so it takes the same path as a read
            // error: onFailure, and no onFinished.
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            // Seeks to this block's offset in the shared file. Mode "rw" creates the file if it is
            // missing and does not truncate it, so other blocks' bytes stay.
            file.seek(task.offset);
            InputStream in = r.body().byteStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                file.write(buffer, 0, n);
                done += n;
                // done starts from the resumed length, and the listener stores it as the block's
                // downloadLength, so it is the block's cumulative count, not this run's bytes.
                task.listener.onProgress(task.blockId, task.downloadId, done, total);
            }
        } catch (IOException e) {
            // A failure after some bytes were written still goes to onError; the progress already
            // saved stays in the database.
            onFailure(call, e);
            return;
        }
        task.listener.onFinished(task.blockId, task.downloadId);
    }

    @Override
    public void onProgress(int downloadId, int groupId, long downloadedBytes, long totalBytes) {
        DownloadTask task = (DownloadTask) owner;
        BlockInfo block = (BlockInfo) target;
        synchronized (task) {
            // downloadedBytes is this block's cumulative length. It is stored before the sum
            // below, so the sum includes it.
            block.downloadLength = downloadedBytes;
            DownloadInfoDao dao = DownloadDB.getInstance().downloadDao();
            DownloadDB db = (DownloadDB) dao.database;
            BlockInfoBinder binder = (BlockInfoBinder) dao.updateBinder;
            // The row update runs in its own transaction. Marking it successful before
            // endTransaction is what commits it; otherwise it rolls back.
            db.beginTransaction();
            try {
                SupportSQLiteStatement statement = binder.acquire();
                try {
                    binder.bind(statement, block);
                    statement.executeUpdateDelete();
                } finally {
                    binder.release(statement);
                }
                db.openHelper.getWritableDatabase().setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Sums over all blocks: with blocks at 300, 500 and 200 bytes, the listener gets 1000
            // out of contentLength.
            long sum = 0;
            for (BlockInfo blk : task.blocks) {
                sum += blk.downloadLength;
            }
            task.listener.onProgress(downloadId, groupId, sum, task.contentLength);
        }
    }

    @Override
    public void onFinished(int downloadId, int groupId) {
        DownloadTask task = (DownloadTask) owner;
        synchronized (task) {
            // A finished block leaves pendingCount, so the error is told once the rest have failed.
            task.pendingCount--;
            task.checkComplete(downloadId, groupId);
        }
    }

    @Override
    public void onError(int downloadId, int groupId, String error) {
        DownloadTask task = (DownloadTask) owner;
        synchronized (task) {
            // Each failed block adds one, and errorMessage keeps only the latest block's text.
            task.errorCode++;
            task.errorMessage = error;
            task.checkComplete(downloadId, groupId);
        }
    }
}
