package com.jaldarel.relax;

/**
 * =========================================================================================
 * This is the interface for controllers.
 *
 * Controllers must handle three events:
 *      an event that occurs when the back button is pressed,
 *      save state to model event, and
 *      load state from model event
 * =========================================================================================
 */
public interface IBaseController
{
    /**
     * saveStateToModel and loadStateFromModel should round-trip, so loading after a save restores
     * the same state.
     */
    void onBackButtonPressed();
    void saveStateToModel();
    void loadStateFromModel();
}
