/*
 * Enumerates the session lengths on offer, each with its number and the string resource that
 * labels it; getDuration returns the number, getDurationString the localized text.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

import com.jaldarel.relax.R;

public enum EDuration implements IDuration {
  /**
   * Steps are 5 apart up to 30, then 10 apart up to 60.
   */
  _5  (5, R.string.MINUTES_5),
  _10 (10, R.string.MINUTES_10),
  _15 (15, R.string.MINUTES_15), 
  _20 (20, R.string.MINUTES_20), 
  _25 (25, R.string.MINUTES_25), 
  _30 (30, R.string.MINUTES_30), 
  _40 (40, R.string.MINUTES_40), 
  _50 (50, R.string.MINUTES_50), 
  _60 (60, R.string.MINUTES_60);
  
  private int mExerciseLength;
  private int mLengthStringId;
  
  private EDuration(int exerciseLength, int lengthStringId) {
    this.mExerciseLength = exerciseLength;
    this.mLengthStringId = lengthStringId;
  }

  public int getDuration() {
    return mExerciseLength;
  }
  
  public String getDurationString(Resources resources) {
    return resources.getString(mLengthStringId);
  }
}
