/*
 * Log screen display operations; setController must run before the reset dialog's confirm tap,
 * which calls back into the controller.
 */
package com.jaldarel.relax.log;

import com.jaldarel.relax.enums.ITheme;

import java.util.Map;

interface IView {
    void resumePreviousView();

    void setModernTable(Map<String, Integer> tableMap);

    void setClassicTable(Map<String, Integer> tableMap);

    void setTheme(ITheme theme);

    void showConfirmResetDialog();

    void setController(Controller controller);

    void setMode();
}
