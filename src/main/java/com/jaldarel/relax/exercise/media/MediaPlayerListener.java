/*
 * Bundles all seven MediaPlayer callback interfaces so one object can receive every event of a
 * player.
 */
package com.jaldarel.relax.exercise.media;

import android.media.MediaPlayer;

public interface MediaPlayerListener 
		extends 
			MediaPlayer.OnBufferingUpdateListener, 
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener,
			MediaPlayer.OnInfoListener,
			MediaPlayer.OnSeekCompleteListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnVideoSizeChangedListener{
}
