/*
 * Builds the download_info statements once for a DownloadDB. It holds two BlockInfoBinder objects
 * in modes 0 and 1, and BlockCallback uses the mode 1 one for its per-block update. It also holds
 * a shared delete that removes every block row of one url. The fields are typed Object, so callers
 * cast them.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;

import com.texas.download.DownloadDB;

/**
 * The statements on download_info.
 */
public final class DownloadInfoDao {
    public final Object database;
    public final Object insertBinder;
    public final Object updateBinder;
    public final Object deleteStatement;

    public DownloadInfoDao(DownloadDB database) {
        this.database = database;
        this.insertBinder = new BlockInfoBinder(database, 0);
        this.updateBinder = new BlockInfoBinder(database, 1);
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM download_info WHERE url = ?";
            }
        };
    }
}
