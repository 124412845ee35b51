/*
 * Plans, resumes and finishes one file download. parseResponse reads range support and size from
 * the probe response, splits the file into 512000-byte blocks and pairs each block with its saved
 * download_info row or a fresh one. startBlocks then queues one BlockDownloadTask per unfinished
 * block, all given fileName plus .tmp, and passes this object to each BlockCallback. checkComplete
 * sums block progress; when the sum equals the full size it deletes the URL's rows, renames the
 * temporary file and reports onFinished, and otherwise it reports onError when errorCode equals
 * pendingCount.
 */
package app.download;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.texas.download.DownloadDB;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;

public final class DownloadTask {
    // 每个块的大小
    private static final long BLOCK_SIZE = 512000L;

    public final int id;
    public final String fileName;
    public final DownloadListener listener;
    public final ArrayList<BlockInfo> blocks = new ArrayList<>();
    public String url;
    public final int groupId;
    /**
     * This class only reads errorCode, comparing it with pendingCount in checkComplete.
     */
    public volatile int errorCode;
    public int pendingCount;
    public String errorMessage;

    /**
     * Total size taken from Content-Length, which stays 0 when that header is absent and ranges
     * are not supported.
     */
    public long contentLength;
    public boolean supportsRanges;

    public DownloadTask(int id, int groupId,  DownloadListener listener, String url, String fileName) {
        this.id = id;
        this.groupId = groupId;
        this.listener = listener;
        this.fileName = fileName;
        this.url = url;
    }

    /**
     * Queues only unfinished blocks. pendingCount counts the queued blocks still running or failed,
     * and is later compared with errorCode.
     */
    public void startBlocks(ThreadPoolExecutor exec) {
        // Every block gets the same temporary path, and the final name appears only when
        // checkComplete renames it.
        String tmpPath = fileName + ".tmp";
        File tmpFile = new File(tmpPath);
        tmpFile.getParentFile().mkdirs();

        for (BlockInfo blk : blocks) {
            long startOffset = blk.startOffset;
            // A block resumes after its saved bytes: startOffset 512000 with 100000 of 512000
            // already downloaded starts at 612000 and asks for 412000 bytes.
            long remain = blk.contentLength - blk.downloadLength;
            if (remain <= 0) {
                // 该块已下载完成，跳过
                continue;
            }

            // Incremented only for queued blocks, so finished blocks never count toward the error
            // comparison.
            pendingCount ++;
            exec.execute(new BlockDownloadTask(id, groupId, url, blk.downloadLength + startOffset, remain, tmpPath, new BlockCallback(this, blk)));
        }
    }

    public void parseResponse(Response response) {
        supportsRanges = "bytes".equals(response.header("Accept-Ranges"));
        if(supportsRanges || response.header("Content-Length") != null) {
             // Without Accept-Ranges bytes, one block of the whole Content-Length is planned.
             contentLength = Long.parseLong(response.header("Content-Length"));
        }

        int threadCount;
        // Example: 1200000 bytes with ranges gives 1200000 / 512000 = 2 remainder 176000, so 3
        // blocks, while exactly 1024000 gives 2.
        if (!supportsRanges || contentLength <= BLOCK_SIZE) {
            threadCount = 1;
        } else {
            threadCount = (int) (contentLength / BLOCK_SIZE + (contentLength % BLOCK_SIZE == 0 ? 0 : 1));
        }

        // 逐块读取或创建块记录
        long completedBytes = 0;
        long offset = 0;
        for (int b = 1; b <= threadCount; b ++) {
            // Every block except the last is BLOCK_SIZE, and the last takes the rest, which is
            // 1200000 - 2 * 512000 = 176000 in the example above. With a single block it is the
            // whole contentLength, which may be 0.
            long blockSize = b == threadCount ? contentLength - (b - 1) * BLOCK_SIZE : BLOCK_SIZE;
            // 查询数据库里该块的记录
            DownloadInfoDao dao = DownloadDB.getInstance().downloadDao();
            String blockUrl = url;
            // Room's pooled queries are keyed by argument capacity. ceilingEntry(2) takes one that
            // holds at least two arguments, otherwise a new one is made, and release in finally
            // hands it back.
            TreeMap pool = RoomSQLiteQuery.queryPool;
            RoomSQLiteQuery query = null;
            synchronized (pool) {
                Map.Entry entry = pool.ceilingEntry(2);
                if (entry != null) {
                    pool.remove(entry.getKey());
                    query = (RoomSQLiteQuery) entry.getValue();
                }
            }
            if (query == null) {
                query = new RoomSQLiteQuery();
            }
            query.query = "SELECT * FROM download_info WHERE block_id = ? and url = ?;";
            query.argCount = 2;
            query.bindLong(1, b);
            if (blockUrl == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, blockUrl);
            }
            ((DownloadDB) dao.database).assertNotSuspendingTransaction();
            Cursor cursor = ((DownloadDB) dao.database).query(query);
            BlockInfo block;
            try {
                int blockIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "block_id");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int startOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset");
                int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_size");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_size");
                // Only the first matching row is read, and no row leaves block null, so a fresh
                // record is made.
                if (cursor.moveToFirst()) {
                    int savedBlockId = cursor.getInt(blockIdIndex);
                    String savedUrl = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    long savedStartOffset = cursor.getLong(startOffsetIndex);
                    long savedDownloaded = cursor.getLong(downloadedIndex);
                    block = new BlockInfo(savedBlockId, savedStartOffset, savedDownloaded, savedUrl);
                    block.contentLength = cursor.getLong(contentIndex);
                } else {
                    block = null;
                }
            } finally {
                cursor.close();
                query.release();
            }

            // 记录的位置或大小与本次不一致时，重新创建一个块. Without ranges a saved part can't be
            // resumed, so the block starts over.
            if (block == null || !supportsRanges || block.startOffset != offset || block.contentLength != blockSize) {
                // 已下载 0
                block = new BlockInfo(b, offset, 0, url);
                // 设置内容大小
                block.contentLength = blockSize;

                // 先把块信息保存到数据库
                DownloadInfoDao insertDao = DownloadDB.getInstance().downloadDao();
                DownloadDB db = (DownloadDB) insertDao.database;
                db.assertNotSuspendingTransaction();
                // setTransactionSuccessful must run before endTransaction, or the insert is rolled
                // back.
                db.beginTransaction();
                try {
                    BlockInfoBinder binder = (BlockInfoBinder) insertDao.insertBinder;
                    SupportSQLiteStatement statement = binder.acquire();
                    try {
                        binder.bind(statement, block);
                        statement.executeInsert();
                    } finally {
                        binder.release(statement);
                    }
                    db.openHelper.getWritableDatabase().setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            // offset advances by the planned size whether the block was reused or recreated, so
            // each block's expected start never depends on saved rows.
            offset += blockSize;
            blocks.add(block);

            // 累计已下载的字节数
            completedBytes += block.downloadLength;
        }

        // With nothing saved, completedBytes is 0 and this report is 0 of contentLength. A
        // zero-length download therefore goes straight to checkComplete.
        if (listener != null) {
            listener.onProgress(id, groupId, completedBytes, contentLength);
            // 已经全部下载完成
            if (completedBytes == contentLength) {
                checkComplete(id, groupId);
            }
        }
    }

    /**
     * Does nothing at all when listener is null, including the cleanup and the rename.
     */
    public void checkComplete(int downloadId, int groupId) {
        if (listener != null) {
            String tmpPath = fileName + ".tmp";
            File tmpFile = new File(tmpPath);

            long currentLength = 0;
            for (BlockInfo blk : blocks) {
                currentLength += blk.downloadLength;
            }

            // 长度一样才是本次下载完成了
            if (currentLength == contentLength && tmpFile.exists()) {
                // 完全下载后清掉该地址的块记录
                DownloadInfoDao dao = DownloadDB.getInstance().downloadDao();
                // Every row stored for this URL is deleted in one statement, committed in its own
                // transaction, before the rename.
                String blockUrl = url;
                DownloadDB db = (DownloadDB) dao.database;
                db.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) dao.deleteStatement;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (blockUrl == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, blockUrl);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.openHelper.getWritableDatabase().setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    deleteStatement.release(statement);
                }

                // 改名成功后才通知上层
                boolean success = tmpFile.renameTo(new File(fileName));
                // If the rename fails no callback fires, and because the rows are already gone, a
                // later start plans all blocks anew from zero.
                if (success) {
                    listener.onFinished(downloadId, groupId);
                }
            } else if (errorCode == pendingCount) {
                listener.onError(downloadId, groupId, errorMessage);
            }
        }
    }
}
