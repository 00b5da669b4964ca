/*
 * Supplies the theme, both log tables keyed by cell tag, and log clearing.
 */
package com.jaldarel.relax.log;

import com.jaldarel.relax.enums.ITheme;

import java.util.Map;

interface IModel {
    ITheme loadTheme();

    Map<String, Integer> loadClassicTable();

    Map<String, Integer> loadModernTable();

    void reset();
}
