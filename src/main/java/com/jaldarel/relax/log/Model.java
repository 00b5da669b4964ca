/*
 * Reads log data and the theme from two preference stores. Log entries are stored under keys
 * formed by joining a pattern name with a timing name. loadClassicTable exposes every such pair
 * under that same key. loadModernTable renames a fixed subset of pairs to the tags of the modern
 * table's cells and drops the rest. reset clears the stored log, so later loads rebuild both
 * tables from the cleared store.
 */
package com.jaldarel.relax.log;

import android.content.Context;

import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.enums.EPattern;
import com.jaldarel.relax.enums.ETiming;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.objects.LogPrefs;

import java.util.HashMap;
import java.util.Map;

final class Model implements IModel {
    private IOptionsPrefs mOptionPrefs;
    private LogPrefs mLogPrefs;

    Model(Context context) {
        mOptionPrefs = new OptionsPrefs(context);
        mLogPrefs = new LogPrefs(context);
    }

    @Override
    public ITheme loadTheme() {
        return mOptionPrefs.loadTheme();
    }

    @Override
    public Map<String, Integer> loadClassicTable() {
        Map<String, Integer> table = new HashMap<>();

        // One entry per pattern-timing combination, so the map size equals the product of the two
        // enums' constant counts.
        for (EPattern pattern : EPattern.values()) {
            String patternName = pattern.toString();
            for (ETiming timing : ETiming.values()) {
                String key = patternName + timing.toString();
                // The same string serves as the log key and as the classic table cell's tag.
                table.put(key, mLogPrefs.getInt(key));
            }
        }

        return table;
    }

    @Override
    public Map<String, Integer> loadModernTable() {
        Map<String, Integer> table = new HashMap<>();

        for (EPattern pattern : EPattern.values()) {
            String patternName = pattern.toString();
            for (ETiming timing : ETiming.values()) {
                String logKey = patternName + timing.toString();
                // Empty means the pair has no cell in the modern table.
                String tableKey = "";

                // 18 pairs map to a cell; for example, pattern _12 with timing _3 reads the log
                // value stored for that pair and places it in the cell tagged _3_1.
                switch (timing) {
                    case _2:
                        if (pattern == EPattern._12) tableKey = "_1_1";
                        else if (pattern == EPattern._112) tableKey = "_2_1";
                        break;
                    case _3:
                        if (pattern == EPattern._122) tableKey = "_1_2";
                        else if (pattern == EPattern._12) tableKey = "_3_1";
                        else if (pattern == EPattern._132) tableKey = "_3_2";
                        else if (pattern == EPattern._112) tableKey = "_4_1";
                        else if (pattern == EPattern._142) tableKey = "_5_2";
                        break;
                    case _4:
                        if (pattern == EPattern._1321) tableKey = "_1_3";
                        else if (pattern == EPattern._122) tableKey = "_2_2";
                        else if (pattern == EPattern._132) tableKey = "_4_2";
                        else if (pattern == EPattern._1421) tableKey = "_4_3";
                        else if (pattern == EPattern._12) tableKey = "_5_1";
                        else if (pattern == EPattern._112) tableKey = "_6_1";
                        else if (pattern == EPattern._142) tableKey = "_6_2";
                        break;
                    case _5:
                        if (pattern == EPattern._1321) tableKey = "_2_3";
                        else if (pattern == EPattern._1421) tableKey = "_5_3";
                        break;
                    case _6:
                        if (pattern == EPattern._1321) tableKey = "_3_3";
                        else if (pattern == EPattern._1421) tableKey = "_6_3";
                        break;
                }

                // Pairs left unmatched, including any timing without a case here, are skipped
                // rather than stored under an empty key.
                if (!tableKey.equals(""))
                    table.put(tableKey, mLogPrefs.getInt(logKey));
            }
        }

        return table;
    }

    @Override
    public void reset() {
        mLogPrefs.reset();
    }
}
