/*
 * Actions the instructions screen's activity and back-button listener invoke.
 */
package com.jaldarel.relax.instructions;

interface IController {
    void loadState();

    void onBackButtonClick();
}
