package com.jaldarel.relax;

import android.app.Activity;

/**
 * =========================================================================================
 * This is the interface for interactor classes, which are connected to an activity.
 * =========================================================================================
 */
public interface IInteractor
{
    /**
     * The activity passed here is the one this interactor works with.
     */
    void connectToActivity(Activity activity);
}
