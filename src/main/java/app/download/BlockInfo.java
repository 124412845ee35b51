/*
 * Holds one block's position and progress, mirroring a row of download_info that is keyed by block
 * id and URL.
 */
package app.download;

public final class BlockInfo {
    // 分块索引（从 1 开始）
    public final int blockId;
    // 下载地址
    public final String url;
    // 当前块的起始偏移
    public final long startOffset;
    // 当前块已下载大小
    public volatile long downloadLength = 0L;
    // 当前块内容大小
    public long contentLength;

    // 初始化一个块信息
    public BlockInfo(int blockId, long startOffset, long downloadLength, String url) {
        // contentLength is not a constructor argument, so callers set it after construction, as
        // both the database read and the new-block path in DownloadTask do.
        this.url = url;
        this.blockId = blockId;
        this.startOffset = startOffset;
        this.downloadLength = downloadLength;
    }

    @Override public final String toString() {
        return "BlockInfo{" +
            "blockId=" + blockId +
            ", url='" + url + '\'' +
            ", startOffset=" + startOffset +
            ", downloadLength=" + downloadLength +
            ", contentLength=" + contentLength +
            '}';
    }
}
