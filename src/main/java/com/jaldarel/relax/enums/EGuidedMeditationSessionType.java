/*
 * Two session types, Short and Long, with no data or behaviour attached.
 */
package com.jaldarel.relax.enums;

public enum EGuidedMeditationSessionType {
  Short,
  Long
}
