/*
 * Callbacks named for the pre-execute, cancel and post-execute stages of an audio task.
 */
package com.jaldarel.relax.exercise.anim;

public interface AudioAsyncListener {
    void onPreExecute();
    void onCancelled();
    void onPostExecute();
}
