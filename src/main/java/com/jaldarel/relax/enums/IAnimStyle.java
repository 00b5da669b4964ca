/*
 * Contract for animation styles, with a name constant, every EAnimStyle value and DIAL as the
 * default style.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

public interface IAnimStyle {
  
  public final static String NAME = "AnimationStyle";
  
  public final static IAnimStyle[] VALUES = EAnimStyle.values();

  public final static IAnimStyle   DEFAULT = EAnimStyle.DIAL;
  
  public String getStyleString(Resources resources);
  
  public int[] getActiveViewIds();
  
  public int[] getInactiveViewIds();
}
