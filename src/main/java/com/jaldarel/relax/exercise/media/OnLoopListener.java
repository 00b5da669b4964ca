/*
 * Callback a looping player fires so the next player can start.
 */
package com.jaldarel.relax.exercise.media;

public interface OnLoopListener {

	public void onLoopTrack();
}
