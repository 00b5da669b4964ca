/*
 * Log-screen actions from lifecycle, buttons and the reset confirmation dialog.
 */
package com.jaldarel.relax.log;

interface IController {
    void loadState();

    void onBackButtonClick();

    void onResetButtonClick();

    void resetLog();
}
