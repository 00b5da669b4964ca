/*
 * Binds the setup layout's widgets to the controller. Each level section, OK, back, both duration
 * buttons and settings forward their clicks. Four radio groups turn the selected view id into an
 * EPattern or ETiming before calling the controller. It also applies one font loaded from assets
 * to every title, indicator and option button. It keeps no state besides the controller reference,
 * so every decision is made in the controller. connectToActivity must run after the activity's
 * content view is set, because every widget is looked up by id in that layout.
 */
package com.jaldarel.relax.setup2;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EPattern;
import com.jaldarel.relax.enums.ETiming;
import com.jaldarel.relax.widgets.OnSelectedChangedListener;
import com.jaldarel.relax.widgets.ResourceButton;
import com.jaldarel.relax.widgets.ResourceRadioGroup;

public final class Interactor implements IInteractor {
   /**
    * Receives every forwarded event; it is assigned once in the constructor.
    */
   private IController mController = null;

   public Interactor(IController controller) {
      mController = controller;
   }

   @Override
   public void connectToActivity(Activity activity) {
      // One Typeface is created here and shared by every text widget below. createFromAsset throws
      // if the path is not found among the app's assets.
      Typeface postTyp = Typeface.createFromAsset(activity.getAssets(),
                                                  "fonts/JosefinSans-Regular.ttf");

      //region Level Button Listeners
      android.view.View section1 = activity.findViewById(R.id.sectionLevel1);
      // Each level section sends its fixed number from 1 to 6. The controller combines that number
      // with the current difficulty to apply a preset, then runs OK, so one tap can start the
      // exercise.
      section1.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(1);
         }
      });

      android.view.View section2 = activity.findViewById(R.id.sectionLevel2);
      section2.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(2);
         }
      });

      android.view.View section3 = activity.findViewById(R.id.sectionLevel3);
      section3.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(3);
         }
      });

      android.view.View section4 = activity.findViewById(R.id.sectionLevel4);
      section4.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(4);
         }
      });

      android.view.View section5 = activity.findViewById(R.id.sectionLevel5);
      section5.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(5);
         }
      });

      android.view.View section6 = activity.findViewById(R.id.sectionLevel6);
      section6.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onLevelButtonClick(6);
         }
      });

      //Set fonts for all the level description titles
      TextView titleLevel1 = (TextView) activity.findViewById(R.id.titleLevel1);
      // Each lookup assumes the id exists in the current layout and names a TextView. findViewById
      // returns null for an absent id, and the following setTypeface call would then throw.
      titleLevel1.setTypeface(postTyp);


      TextView titleLevel2 = (TextView) activity.findViewById(R.id.titleLevel2);
      titleLevel2.setTypeface(postTyp);

      TextView titleLevel3 = (TextView) activity.findViewById(R.id.titleLevel3);
      titleLevel3.setTypeface(postTyp);

      TextView titleLevel4 = (TextView) activity.findViewById(R.id.titleLevel4);
      titleLevel4.setTypeface(postTyp);

      TextView titleLevel5 = (TextView) activity.findViewById(R.id.titleLevel5);
      titleLevel5.setTypeface(postTyp);

      TextView titleLevel6 = (TextView) activity.findViewById(R.id.titleLevel6);
      titleLevel6.setTypeface(postTyp);

      //endregion
      TextView lengthHeader = (TextView) activity.findViewById(R.id.lengthSelector_header);
      // The duration header and its value text get the same font as the level titles.
      lengthHeader.setTypeface(postTyp);

      TextView lengthText = (TextView) activity.findViewById(R.id.length_text);
      lengthText.setTypeface(postTyp);

      //region Setup2 Main Menu Interactor

      TextView patternHeader = (TextView) activity.findViewById(R.id.pattern_header);
      // The pattern and timing headers, the breath-rate label and value, and the four phase
      // indicators with their titles all get the shared font. Only the typeface is changed here.
      patternHeader.setTypeface(postTyp);

      TextView timingHeader = (TextView) activity.findViewById(R.id.timing_header);
      timingHeader.setTypeface(postTyp);

      TextView breathrate_heading = (TextView) activity.findViewById(R.id.breathrate_pretextview);
      breathrate_heading.setTypeface(postTyp);

      TextView breathrate_textview = (TextView) activity.findViewById(R.id.breathrate_textview);
      breathrate_textview.setTypeface(postTyp);

      TextView inhale_indicator = (TextView) activity.findViewById(R.id.inhale_indicator);
      inhale_indicator.setTypeface(postTyp);

      TextView retain_indicator = (TextView) activity.findViewById(R.id.retain_indicator);
      retain_indicator.setTypeface(postTyp);

      TextView suspend_indicator = (TextView) activity.findViewById(R.id.suspend_indicator);
      suspend_indicator.setTypeface(postTyp);

      TextView exhale_indicator = (TextView) activity.findViewById(R.id.exhale_indicator);
      exhale_indicator.setTypeface(postTyp);

      TextView exhale_indicator_title = (TextView) activity.findViewById(R.id.exhale_indicator_title);
      exhale_indicator_title.setTypeface(postTyp);

      TextView suspend_indicator_title = (TextView) activity.findViewById(R.id.suspend_indicator_title);
      suspend_indicator_title.setTypeface(postTyp);

      TextView inhale_indicator_title = (TextView) activity.findViewById(R.id.inhale_indicator_title);
      inhale_indicator_title.setTypeface(postTyp);

      TextView retain_indicator_title = (TextView) activity.findViewById(R.id.retain_indicator_title);
      retain_indicator_title.setTypeface(postTyp);

      // A single variable is reused for each option button because only the font is applied. The
      // five timing buttons come first, then the seven pattern buttons from all three difficulty
      // groups.
      ResourceButton r_button = null;
      r_button = (ResourceButton) activity.findViewById(R.id.timing_2);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.timing_3);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.timing_4);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.timing_5);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.timing_6);
      r_button.setTypeface(postTyp);

      // Pattern buttons from every difficulty group are styled, whichever difficulty is current.
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_1321);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_1421);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_142);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_132);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_122);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_112);
      r_button.setTypeface(postTyp);
      r_button = (ResourceButton) activity.findViewById(R.id.pattern_12);
      r_button.setTypeface(postTyp);

      android.view.View ok_button = activity.findViewById(R.id.ok_button);
      // OK goes through the controller, which may show an interstitial ad before saving and
      // starting the exercise.
      ok_button.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onOkButtonClick();
         }
      });

      android.view.View back_button = activity.findViewById(R.id.back_button);
      // Back is forwarded to the controller, which asks the view to return to the previous screen.
      back_button.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onBackButtonClick();
         }
      });

      Button decrement_button = (Button) activity.findViewById(R.id.decrement_button);
      Button increment_button = (Button) activity.findViewById(R.id.increment_button);
      // These buttons only step the controller's duration queue; nothing is saved until OK.
      decrement_button.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onDecreaseDurationClick();
         }
      });

      increment_button.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(android.view.View v) {
            mController.onIncreaseDurationClick();
         }
      });

      // Reused for the four groups. Each listener receives the selected view id and maps it to an
      // enum constant.
      ResourceRadioGroup rg = null;

      rg = (ResourceRadioGroup) activity.findViewById(R.id.beginnerPattern_radioGroup);
      // The beginner group maps only pattern_12 and pattern_112. Any other id matches no case, and
      // the controller is not called.
      rg.setOnSelectedChangedListener(new OnSelectedChangedListener() {
         @Override
         public void onSelectedChanged(int id) {
            switch (id) {
               case R.id.pattern_12:
                  mController.onPatternChange(EPattern._12);
                  break;
               case R.id.pattern_112:
                  mController.onPatternChange(EPattern._112);
                  break;
            }
         }
      });

      rg = (ResourceRadioGroup) activity.findViewById(R.id.intermediatePattern_radioGroup);
      // The intermediate group maps three ids, to _122, _132 and _142.
      rg.setOnSelectedChangedListener(new OnSelectedChangedListener() {
         @Override
         public void onSelectedChanged(int id) {
            switch (id) {
               case R.id.pattern_122:
                  mController.onPatternChange(EPattern._122);
                  break;
               case R.id.pattern_132:
                  mController.onPatternChange(EPattern._132);
                  break;
               case R.id.pattern_142:
                  mController.onPatternChange(EPattern._142);
                  break;
            }
         }
      });

      rg = (ResourceRadioGroup) activity.findViewById(R.id.advancedPattern_radioGroup);
      // The advanced group maps two ids, to _1321 and _1421.
      rg.setOnSelectedChangedListener(new OnSelectedChangedListener() {
         @Override
         public void onSelectedChanged(int id) {
            switch (id) {
               case R.id.pattern_1321:
                  mController.onPatternChange(EPattern._1321);
                  break;
               case R.id.pattern_1421:
                  mController.onPatternChange(EPattern._1421);
                  break;
            }
         }
      });

      rg = (ResourceRadioGroup) activity.findViewById(R.id.timing_RadioGroup);
      // One timing group serves every difficulty. timing_2 to timing_6 map to ETiming _2 to _6,
      // and an unmatched id is ignored. The indicators change only after both a pattern and a
      // timing have been reported, whichever group reports first.
      rg.setOnSelectedChangedListener(new OnSelectedChangedListener() {
         @Override
         public void onSelectedChanged(int id) {
            switch (id) {
               case R.id.timing_2:
                  mController.onTimingChange(ETiming._2);
                  break;
               case R.id.timing_3:
                  mController.onTimingChange(ETiming._3);
                  break;
               case R.id.timing_4:
                  mController.onTimingChange(ETiming._4);
                  break;
               case R.id.timing_5:
                  mController.onTimingChange(ETiming._5);
                  break;
               case R.id.timing_6:
                  mController.onTimingChange(ETiming._6);
                  break;
            }
         }
      });

       android.view.View btnSetting = activity.findViewById(R.id.settings_button);
       // After forwarding to the controller, it writes a debug log entry under the tag shown.
       btnSetting.setOnClickListener(new android.view.View.OnClickListener() {
           @Override
           public void onClick(android.view.View view) {
               mController.onSettingsButtonClick();
               Log.d("jaldarel.relax.exercise", "Help -> Clicked");
           }
       });
      //endregion
    }
}
