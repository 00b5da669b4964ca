/*
 * Maps each difficulty level to its radio group id and its default breathing pattern.
 */
package com.jaldarel.relax.enums;

import com.jaldarel.relax.R;

public enum EDifficulty implements IDifficulty {
  BEGINNER, INTERMEDIATE, ADVANCED;
  
  public int getRadioGroupId() {
    final int radioGroupId;
    switch (this) {
      case BEGINNER:
      // BEGINNER shares the default branch, so an unmatched level gets the beginner group.
      default:
        radioGroupId = R.id.beginnerPattern_radioGroup;
        break;
      case INTERMEDIATE:
        radioGroupId = R.id.intermediatePattern_radioGroup;
        break;
      case ADVANCED:
        radioGroupId = R.id.advancedPattern_radioGroup;
        break;
    }
    return radioGroupId;
  }
  
  public int getRadioButtonId() {
    return 0;
  }

  /**
   * Returns an EPattern constant, so its breath counts apply; INTERMEDIATE gives _122 with counts
   * 1, 2, 2, 0, and ADVANCED gives _1321.
   */
  public IPattern getDefaultPattern() {
    final EPattern pattern;
    switch (this) {
      case BEGINNER:
      default:
        pattern = EPattern._12;
        break;
      case INTERMEDIATE:
        pattern = EPattern._122;
        break;
      case ADVANCED:
        pattern = EPattern._1321;
        break;
    }
    return pattern;
  }
}
