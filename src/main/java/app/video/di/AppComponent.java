/*
 * Empty marker interface with no methods, which DownloadComponent implements.
 */
package app.video.di;

public interface AppComponent {
}
