package app.download;

import com.texas.download.DownloadDB;

import q0.m0_2;

import t0.h_2;

/**
 * Binds a BlockInfo by position: 1 to 5 carry blockId, url, startOffset, downloadLength and
 * contentLength, with a null url bound as SQL NULL.
 */
public final class BlockInfoBinder extends m0_2 {
    // 0 只绑定列值，其余还要绑定 where 条件里的 block_id 和 url
    public final int type;

    public BlockInfoBinder(DownloadDB __database, int type) {
        super(__database);
        this.type = type;
    }

    @Override
    protected String createQuery() {
        if (type == 0) {
            return "INSERT OR REPLACE INTO download_info (block_id,url,start_offset,downloaded_size,content_size) VALUES (?,?,?,?,?)";
        }
        return "UPDATE download_info SET block_id = ?,url = ?,start_offset = ?,downloaded_size = ?,content_size = ? WHERE block_id = ? AND url = ?";
    }

    public final void bind(h_2 stmt, BlockInfo value) {
        switch (type) {
            case 0:
                stmt.p(1, value.blockId);
                if (value.url == null) {
                    stmt.B(2);
                } else {
                    stmt.o(2, value.url);
                }
                stmt.p(3, value.startOffset);
                stmt.p(4, value.downloadLength);
                stmt.p(5, value.contentLength);
                return;
            default:
                stmt.p(1, value.blockId);
                if (value.url == null) {
                    stmt.B(2);
                } else {
                    stmt.o(2, value.url);
                }
                stmt.p(3, value.startOffset);
                stmt.p(4, value.downloadLength);
                stmt.p(5, value.contentLength);
                // Positions 6 and 7 repeat blockId and url as the where-clause key, so only type 0
                // suits a plain insert.
                stmt.p(6, value.blockId);
                if (value.url == null) {
                    stmt.B(7);
                } else {
                    stmt.o(7, value.url);
                }
                return;
        }
    }
}
