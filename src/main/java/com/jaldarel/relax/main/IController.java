/*
 * Home-screen actions that the input wiring and the activity call.
 */
package com.jaldarel.relax.main;

interface IController {

    void onBeginButtonClick();

    void onInstructionsButtonClick();

    void onLogButtonClick();

    void onOptionsButtonClick();

    void loadState();

    void onQuickStartButtonClick();

    void onMeditationClick();

}
