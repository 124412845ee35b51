/*
 * Process-wide entry point that sends each download request through a HEAD probe on a shared
 * thread pool, and opens the download database when it is first created.
 */
package app.download;

import com.texas.download.DownloadDB;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadManager {
    public ThreadPoolExecutor executor;

    public static volatile DownloadManager instance;

    public DownloadManager() {
        synchronized (this) {
            if (executor == null) {
                // With no core threads and a SynchronousQueue, each task goes to an idle thread or
                // to a new one, and idle threads end after 60 seconds.
                executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
            }
        }

        // 初始化一次数据库创建
        DownloadDB.getInstance();
    }

    public static DownloadManager getInstance() {
        // Double-checked locking, where the volatile field makes the fully built instance visible
        // to other threads.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /** Downloads url into fileName on the executor, reporting to listener under id and groupId. */
    public void start(String url, int id, int groupId, String fileName, DownloadListener listener) {
        executor.execute(new HeadProbeTask(this, url, id, groupId, fileName, listener));
    }
}
