/*
 * Runs the breathing-setup screen. It reads the saved duration, difficulty, pattern and timing
 * from the model and pushes them to the view. It keeps working copies as the user changes them. On
 * OK it saves the copies, reports them to analytics and starts the exercise. loadState must run
 * before any other handler, because it fills mDurationQueue and mDifficulty, which the duration,
 * level and OK paths read. mPattern and mTiming are filled only by onPatternChange, onTimingChange
 * and onLevelChange; loadState hands its loaded pattern and timing straight to the view. The OK
 * step may wait behind an interstitial ad and then run from the ad's close callback.
 */
package com.jaldarel.relax.setup2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.enums.EPattern;
import com.jaldarel.relax.enums.ETiming;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITiming;
import com.jaldarel.relax.objects.AdManager;
import com.jaldarel.relax.objects.ICircularQ;

final class Controller implements IController {
   //////////////////////////////////////////////////////////////////////////////////////////
   //NOTE: this class holds COPIES of some data; these copies are used to apply any new   //
   //      changes from the view before persisting those changes.                          //
   //////////////////////////////////////////////////////////////////////////////////////////
   private IView mView = null;
   private IModel mModel = null;

   /**
    * Set by loadState. onLevelButtonClick uses it to pick presets, and the pattern is saved under
    * it as a key.
    */
   private IDifficulty mDifficulty   = null;
   /**
    * Both stay null until a view callback or a level preset supplies them, so the single-value
    * handlers refresh the indicators only once the other value is set.
    */
   private IPattern    mPattern      = null;
   private ITiming     mTiming       = null;

   /**
    * Its front is the duration that is shown and the one saved on OK.
    */
   private ICircularQ<IDuration> mDurationQueue = null;

   Controller(IView view, IModel model) {
      mView = view;
      mModel = model;
   }

   @Override
   public void loadState() {
      // Loaded first, because setDuration below reads the queue's front.
      mDurationQueue = mModel.loadDurationQueue();

      mView.setTheme(mModel.loadTheme());

      mDifficulty = mModel.loadDifficulty();
       // The pattern is looked up per difficulty, so the difficulty has to be loaded before it.
       IPattern pattern = mModel.loadPattern(mDifficulty);
       ITiming timing = mModel.loadTiming();

      mView.setDifficulty(mDifficulty);
      mView.setDuration(mDurationQueue.getFront());
      mView.setPattern(pattern);
      mView.setTiming(timing);
      mView.setIndicators(pattern, timing);
   }


   @Override
   public void onDecreaseDurationClick() {
      // On OK the saved duration is read with getFront(), so a step here only persists if
      // getPrevious also moves the queue's front; the same holds for getNext below.
      IDuration duration = mDurationQueue.getPrevious();
      mView.setDuration(duration);
   }

   @Override
   public void onIncreaseDurationClick() {
      IDuration duration = mDurationQueue.getNext();
      mView.setDuration(duration);
   }

   @Override
   public void onPatternChange(IPattern pattern) {
      mPattern = pattern;

      // the timing may not be known yet, so only update the indicators once it is
      if (mTiming != null) {
         mView.setIndicators(mPattern, mTiming);
      }
   }

   @Override
   public void onTimingChange(ITiming timing) {
      mTiming = timing;

      // the pattern may not be known yet, so only update the indicators once it is
      if (mPattern != null) {
         mView.setIndicators(mPattern, mTiming);
      }
   }

   /**
    * Sets both copies together, so unlike the single-value handlers it refreshes the indicators
    * without a null check.
    */
   public void onLevelChange(EPattern pattern, ETiming timing) {
      mPattern = pattern;
      mTiming = timing;
      mView.setIndicators(mPattern, mTiming);
   }

   @Override
   public void onLevelButtonClick(int level) {
      // The cast needs mDifficulty to be an EDifficulty, and loadState must already have set it.
      EDifficulty difficulty = (EDifficulty) mDifficulty;

      //preset pattern and timing for each level of the current difficulty
      switch (level) {
         // Example: level 2 at INTERMEDIATE gives pattern _122 with timing _4. A level outside 1
         // to 6, or a difficulty that matches no inner case, leaves both copies unchanged. OK
         // still runs afterwards with whatever copies are current.
         case 1:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._12, ETiming._2);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._122, ETiming._3);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1321, ETiming._4);
                  break;
            }
            break;
         case 2:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._112, ETiming._2);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._122, ETiming._4);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1321, ETiming._5);
                  break;
            }
            break;
         case 3:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._12, ETiming._3);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._132, ETiming._3);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1321, ETiming._6);
                  break;

            }
            break;
         case 4:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._112, ETiming._3);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._132, ETiming._4);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1421, ETiming._4);
                  break;
            }

            break;
         case 5:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._12, ETiming._4);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._142, ETiming._3);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1421, ETiming._5);
                  break;
            }
            break;
         case 6:
            switch (difficulty) {
               case BEGINNER:
                  onLevelChange(EPattern._112, ETiming._4);
                  break;
               case INTERMEDIATE:
                  onLevelChange(EPattern._142, ETiming._4);
                  break;
               case ADVANCED:
                  onLevelChange(EPattern._1421, ETiming._6);
                  break;
            }
            break;
      }

      //automatically click ok after
      onOkButtonClick();
   }

   /**
    * The casts below assume mView is the concrete View that Setup2Activity creates, whose
    * mActivity gives AdManager its context.
    */
   @Override
   public void onOkButtonClick() {

      //if first run or ad not loaded, just go on
      if (mView.isFirstRun() ||
              !AdManager.getInstance(((View) mView).mActivity).isWaitPeriodOver() ||
              !AdManager.getInstance(((View) mView).mActivity).isLoaded()) {
         // Reached on a first run, while the ad wait period is still running, or when no
         // interstitial has loaded. The conditions short-circuit in that order, so AdManager is
         // not consulted on a first run.
         doActualOkClickAction();
         return;
      }

      //if returning to screen and ready to display, after we get a chance
      // to display then do the actual ok click action
      AdManager.getInstance(((View) mView).mActivity).displayInterstitial();
      // The listener is attached after display is requested. Saving and starting the exercise wait
      // for onAdClosed, so closing the ad is what continues the flow.
      AdManager.getInstance(((View) mView).mActivity).interstitial.setAdListener(new AdListener() {
         public void onAdClosed() {
            doActualOkClickAction();
         }
      });
   }

    private void doActualOkClickAction() {
        // reset runs before the saves, so it cannot clear the values written next.
        mModel.reset();
        mModel.saveDuration(mDurationQueue.getFront());
        mModel.saveDifficulty(mDifficulty);
        mModel.savePattern(mDifficulty, mPattern);
        mModel.saveTiming(mTiming);

        //Send report to Google analytics
        int sec = mTiming.getTiming();
        // The product of the pattern's total count and the timing is an int, divided into a float
        // 60. For example, a count of 3 and a timing of 2 give 60 / 6 = 10.00. A zero product
        // yields Infinity instead of throwing, because the division is floating point.
        float calcBpm = 60f / (mPattern.getTotalCount() * sec);

        // String.format uses the default locale, so the decimal separator in the reported rate can
        // differ between devices.
        mView.getTracker()
             .send(new HitBuilders.EventBuilder().setCategory("Menu 2 Breathing")
                                                 .setAction("Dif: " + mDifficulty.toString() +
                                                            "; Dur: " + mDurationQueue.getFront().toString() +
                                                            "; Tim: " + mTiming.toString() +
                                                            "; Pat: " + mPattern.toString() +
                                                            "; Bpm: " + String.format("%.2f", calcBpm))
                                                 .build());

        mView.startExerciseView();
    }

   /**
    * Not declared in IController; it has the same effect as onBackButtonClick.
    */
   public void onBackButtonPressed() {
      mView.resumePreviousView();
   }

   @Override
   public void onBackButtonClick() {
      mView.resumePreviousView();
   }

   @Override
   public void onSettingsButtonClick() {
      mView.showSettings();
   }
}
