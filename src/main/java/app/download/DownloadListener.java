/*
 * Receives a download's progress, completion and errors, each tagged with download and group id.
 */
package app.download;

public interface DownloadListener {
    public void onProgress(int downloadId, int groupId, long downloadedBytes, long totalBytes);
    public void onFinished(int downloadId, int groupId);
    public void onError(int downloadId, int groupId, String error);
}
