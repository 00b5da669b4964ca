/*
 * Lists the user actions the setup screen forwards to its controller, plus loadState, which fills
 * the screen from saved data.
 */
package com.jaldarel.relax.setup2;

import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITiming;

interface IController {
   void loadState();

   void onDecreaseDurationClick();

   void onIncreaseDurationClick();

   void onPatternChange(IPattern pattern);

   void onTimingChange(ITiming timing);

   void onLevelButtonClick(int level);

   void onOkButtonClick();

   void onBackButtonClick();

   void onSettingsButtonClick();

}
