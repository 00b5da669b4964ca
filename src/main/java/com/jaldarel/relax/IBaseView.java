package com.jaldarel.relax;

import com.jaldarel.relax.enums.ITheme;

/**
 * =========================================================================================
 * This is the base interface for views.
 *
 * Views must handle at minimum two events:
 *      an event that occurs when the back button is pressed and
 *      a method that sets the current theme
 * =========================================================================================
 */
public interface IBaseView
{
    void onBackPressed();
    /**
     * Takes the ITheme interface, so views do not depend on one concrete theme enum.
     */
    void setTheme(ITheme theme);
}
