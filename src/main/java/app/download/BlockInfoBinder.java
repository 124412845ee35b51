/*
 * Binds a BlockInfo to a cached Room statement on download_info. The statement is either an insert
 * that replaces an existing row or an update that finds the row by block id and URL. Callers
 * acquire a statement, call bind, execute it and release it, and createQuery supplies the SQL when
 * the shared statement is compiled.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.texas.download.DownloadDB;

public final class BlockInfoBinder extends SharedSQLiteStatement {
    // 0 只绑定列值，其余还要绑定 where 条件里的 block_id 和 url
    public final int type;

    public BlockInfoBinder(DownloadDB __database, int type) {
        super(__database);
        this.type = type;
    }

    @Override
    protected String createQuery() {
        // Any type other than 0 selects the UPDATE form.
        if (type == 0) {
            return "INSERT OR REPLACE INTO download_info (block_id,url,start_offset,downloaded_size,content_size) VALUES (?,?,?,?,?)";
        }
        return "UPDATE download_info SET block_id = ?,url = ?,start_offset = ?,downloaded_size = ?,content_size = ? WHERE block_id = ? AND url = ?";
    }

    /**
     * Parameters 1 to 5 follow the column order of both queries, and a null url is bound as SQL
     * NULL rather than as a string.
     */
    public final void bind(SupportSQLiteStatement stmt, BlockInfo value) {
        switch (type) {
            case 0:
                stmt.bindLong(1, value.blockId);
                if (value.url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.url);
                }
                stmt.bindLong(3, value.startOffset);
                stmt.bindLong(4, value.downloadLength);
                stmt.bindLong(5, value.contentLength);
                return;
            default:
                stmt.bindLong(1, value.blockId);
                if (value.url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.url);
                }
                stmt.bindLong(3, value.startOffset);
                stmt.bindLong(4, value.downloadLength);
                stmt.bindLong(5, value.contentLength);
                // Parameters 6 and 7 repeat the block id and URL for the WHERE clause, so the
                // update is keyed on the values the object currently holds.
                stmt.bindLong(6, value.blockId);
                if (value.url == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.url);
                }
                return;
        }
    }
}
