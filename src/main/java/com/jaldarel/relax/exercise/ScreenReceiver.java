/*
 * Tracks screen on and off broadcasts and reports whether the latest one actually changed the
 * screen state, so a repeated off or a repeated on reads as no change.
 */
package com.jaldarel.relax.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {

    /**
     * Starts true, so a first SCREEN_ON counts as no change and a first SCREEN_OFF counts as a
     * change.
     */
    private boolean mWasOn = true;

    private boolean mScreenChange = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if(mWasOn){
                mScreenChange = true;
            }else{
                mScreenChange = false;
            }
            mWasOn = false;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            if(mWasOn){
                mScreenChange = false;
            }else{
                mScreenChange = true;
            }
            mWasOn = true;
        }
    }

    public boolean getScreenChange(){
        return mScreenChange;
    }
}
