package app.download;

import com.texas.download.DownloadDB;

import q0.m0_2;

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
        this.deleteStatement = new m0_2(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM download_info WHERE url = ?";
            }
        };
    }
}
