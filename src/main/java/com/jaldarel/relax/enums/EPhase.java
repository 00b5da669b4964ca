/*
 * Names the four phases of a breath, each with a fragment for building audio file names, a label
 * string resource and two int arrays. Every constant passes empty arrays, so getJoeIds and
 * getLungIds return zero-length arrays.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

import com.jaldarel.relax.R;

public enum EPhase {
  INHALE ("inhale", R.string.EXERCISE_PHASE_INHALE, new int[]{ }, new int[]{ }),
  RETAIN1("retain", R.string.EXERCISE_PHASE_RETAIN, new int[]{ }, new int[]{ }),
  EXHALE ("exhale", R.string.EXERCISE_PHASE_EXHALE, new int[]{ }, new int[]{ }),
  /**
   * RETAIN1 uses the fragment retain and RETAIN2 uses suspend, so file names do not follow the
   * constant names.
   */
  RETAIN2("suspend", R.string.EXERCISE_PHASE_SUSPEND, new int[]{ }, new int[]{ });

  private CharSequence mPhaseFileName;
  private int[]        mJoeIds;
  private int[]        mLungIds;
  private int          mPhaseNameId;

  private EPhase(CharSequence phaseFileName, int phaseNameId, int[] joeIds, int[] lungIds) {
  	this.mPhaseFileName = phaseFileName;
    this.mJoeIds        = joeIds;
    this.mLungIds       = lungIds;
    this.mPhaseNameId   = phaseNameId;
  }

  public int[] getJoeIds() {
    return mJoeIds;
  }
  
  public CharSequence getPhaseName(Resources resources) {
    return resources.getString(mPhaseNameId);
  }
  
  public CharSequence getPhaseFileName() {
  	return mPhaseFileName;
  }

  public int[] getLungIds() {
    return mLungIds;
  }

  public int getIndicatorId() {
    final int indicatorId;
    switch (this) {
      case INHALE:  indicatorId = R.id.inhale_indicator; break;
      case RETAIN1: indicatorId = R.id.retain_indicator; break;
      case EXHALE:  indicatorId = R.id.exhale_indicator; break;
      case RETAIN2:
      // RETAIN2 shares the default branch, so an unmatched phase gets the suspend indicator.
      default:      indicatorId = R.id.suspend_indicator; break;
    }
    return indicatorId;
  }
}
