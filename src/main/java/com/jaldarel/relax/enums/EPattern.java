/*
 * Defines the breathing patterns, each as a radio button id plus four counts for inhale, first
 * retention, exhale and second retention. The constant name spells the counts without zeros, so
 * _1321 is 1, 3, 2, 1 and _142 is 1, 4, 2, 0. getCount picks the count for an EPhase and
 * getTotalCount adds all four.
 */
package com.jaldarel.relax.enums;

import android.app.Activity;

import com.jaldarel.relax.R;
import com.jaldarel.relax.widgets.ResourceRadioButton;

public enum EPattern implements IPattern {
  _12   (R.id.pattern_12,   1, 0, 2, 0), 
  _112  (R.id.pattern_112,  1, 1, 2, 0), 
  _122  (R.id.pattern_122,  1, 2, 2, 0),
  _132  (R.id.pattern_132,  1, 3, 2, 0),
  _142  (R.id.pattern_142,  1, 4, 2, 0), 
  _1321 (R.id.pattern_1321, 1, 3, 2, 1), 
  _1421 (R.id.pattern_1421, 1, 4, 2, 1);
  
  private int mRadioButtonId;
  private int mInhaleCount;
  private int mRetain1Count;
  private int mExhaleCount;
  private int mRetain2Count;

  private EPattern(int id, int inhaleCount, int retain1Count, int exhaleCount, int retain2Count) {
    this.mRadioButtonId = id;
    this.mInhaleCount          = inhaleCount;
    this.mRetain1Count         = retain1Count;
    this.mExhaleCount          = exhaleCount;
    this.mRetain2Count         = retain2Count;
  }
  
  public ResourceRadioButton getRadioButton(Activity activity) {
    // Looks the button up in the given activity's current layout; the result is null if that id is
    // absent.
    return (ResourceRadioButton) activity.findViewById(mRadioButtonId);
  }

  public int getInhaleCount() {
    return mInhaleCount;
  }

  public int getRetain1Count() {
    return mRetain1Count;
  }

  public int getExhaleCount() {
    return mExhaleCount;
  }

  public int getRetain2Count() {
    return mRetain2Count;
  }
  
  public int getTotalCount() {
  	// For _142 this is 1 + 4 + 2 + 0 = 7.
  	return mInhaleCount + mRetain1Count + mExhaleCount + mRetain2Count;
  }

  public int getCount(EPhase phase) {
    // Every phase has a case, so 0 stays only if a phase is added without one; a null phase throws
    // at the switch.
    int result = 0;
    switch (phase)  {
      case INHALE:   result = getInhaleCount();  break;
      case RETAIN1:  result = getRetain1Count(); break;
      case EXHALE:   result = getExhaleCount();  break;
      case RETAIN2:  result = getRetain2Count(); break;
    }
    return result;
  }
}
