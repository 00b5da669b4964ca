/*
 * Callback receiving a clicked SetListItem together with an int child id.
 */
package com.jaldarel.relax.widgets;

import com.jaldarel.relax.set_creator.SetListItem;

public interface ListItemClickListener {
    public void onListItemClick(SetListItem item, int childId);
}
