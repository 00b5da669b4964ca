/*
 * Lists the animation styles and maps each to its localized label. Both view-id getters return a
 * new array holding only the dial id, whatever the style.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

import com.jaldarel.relax.R;

public enum EAnimStyle implements IAnimStyle {
  DIAL, ANATOMICAL;

  public String getStyleString(Resources resources) {
    final String styleString;
    switch (this) {
      case DIAL:
      // DIAL shares the default branch, so its label is the fallback.
      default:
        styleString = resources.getString(R.string.options_dial);
        break;
      case ANATOMICAL:
        styleString = resources.getString(R.string.options_anatomical);
        break;
    }
    return styleString;
  }

  @SuppressWarnings("static-method")
  public int[] getActiveViewIds() {
    return new int[] {R.id.dial};
  }

  @SuppressWarnings("static-method")
  public int[] getInactiveViewIds() {
    return new int[] {R.id.dial};
  }
}
