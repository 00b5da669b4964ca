/*
 * Callback fired when a volume interpolation finishes its ramp.
 */
package com.jaldarel.relax.exercise.media;

public interface InterpolationListener {

	public void onInterpolationComplete();
}
