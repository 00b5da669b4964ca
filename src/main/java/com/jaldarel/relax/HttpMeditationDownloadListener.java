/*
 * Callbacks for progress, disconnects, finished files and the end of a run; byte counts are
 * cumulative.
 */
package com.jaldarel.relax;

public interface HttpMeditationDownloadListener {
    void onProgress(EMeditationFile current_file, int totalBytes);
    void onDisconnect(EMeditationFile current_file, int totalBytes);
    void onComplete(EMeditationFile file);
    void onMessage(String message);
    void allComplete();
}
