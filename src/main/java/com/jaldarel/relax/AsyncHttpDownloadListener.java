/*
 * Lets an owner follow when a download task starts, finishes or is cancelled.
 */
package com.jaldarel.relax;

public interface AsyncHttpDownloadListener {
    void onPreExecute();
    void onPostExecute();
    void onCancelled();
}
