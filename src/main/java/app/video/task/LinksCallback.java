/*
 * Empty top-level interface; FetchLinksTask takes its own nested LinksCallback instead.
 */
package app.video.task;

public interface LinksCallback
{
}
