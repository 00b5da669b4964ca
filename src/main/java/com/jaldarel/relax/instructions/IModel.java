/*
 * Supplies the saved theme for the instructions screen's background.
 */
package com.jaldarel.relax.instructions;

import com.jaldarel.relax.enums.ITheme;

interface IModel {
    ITheme loadTheme();
}
