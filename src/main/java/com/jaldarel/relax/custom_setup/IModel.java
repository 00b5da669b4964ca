/*
 * Storage the controller uses: the current theme, plus listing, adding and removing sets by name.
 */
package com.jaldarel.relax.custom_setup;

import com.jaldarel.relax.enums.ITheme;

import java.util.List;

interface IModel {
	ITheme loadTheme();
	List<String> loadExerciseNames();
	void saveSet(String name);
	void deleteSet(String name);
}
