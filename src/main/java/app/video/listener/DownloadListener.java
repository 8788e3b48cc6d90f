/*
 * Empty listener interface that declares no methods at all.
 */
package app.video.listener;

public interface DownloadListener {
}
