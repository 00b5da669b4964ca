/*
 * Menu model contract: reads the saved theme, and stores or reads whether the guided session is
 * short or long.
 */
package com.jaldarel.relax.meditation_menu;

import com.jaldarel.relax.enums.EGuidedMeditationSessionType;
import com.jaldarel.relax.enums.ITheme;

interface IModel
{
	public ITheme loadTheme();

	public void setSessionType(EGuidedMeditationSessionType sessionType);

	public EGuidedMeditationSessionType getSessionType();
}
