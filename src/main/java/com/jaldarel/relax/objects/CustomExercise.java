/*
 * Takes a read-only snapshot of one row from the patterns table, copied out of a cursor when the
 * object is built, so later database changes do not show here. The cursor must already point at a
 * row.
 */
package com.jaldarel.relax.objects;

import android.database.Cursor;

/**
 * Object that holds database information for a single custom relaxation pattern
 */
public final class CustomExercise {
    private int mDbId;
    private int mExerciseDuration;
    private int mPauseDuration;
    private int mInhaleCount;
    private int mRetain1Count;
    private int mExhaleCount;
    private int mRetain2Count;

    /**
     * Columns are looked up by name, so the cursor must include all seven, as
     * ExerciseDbAdapter.fetchRow does.
     */
    public CustomExercise(Cursor c) {
        mDbId = c.getInt(c.getColumnIndex("_id"));
        mExerciseDuration = c.getInt(c.getColumnIndex("duration"));
        mPauseDuration = c.getInt(c.getColumnIndex("pause_duration"));
        mInhaleCount = c.getInt(c.getColumnIndex("inhale_count"));
        mRetain1Count = c.getInt(c.getColumnIndex("retain1_count"));
        mExhaleCount = c.getInt(c.getColumnIndex("exhale_count"));
        mRetain2Count = c.getInt(c.getColumnIndex("retain2_count"));
    }

    public int getDbId() {
        return mDbId;
    }

    public int getExerciseDuration() {
        return mExerciseDuration;
    }

    public int getPauseDuration() {
        return mPauseDuration;
    }

    public int getInhaleCount() {
        return mInhaleCount;
    }

    public int getRetain1Count() {
        return mRetain1Count;
    }

    public int getExhaleCount() {
        return mExhaleCount;
    }

    public int getRetain2Count() {
        return mRetain2Count;
    }

    /**
     * A zero retain count is shown as a dash, but a zero inhale or exhale is shown as 0. Example:
     * inhale 4, retain1 0, exhale 6, retain2 2 gives "4:-:6:2".
     */
    public CharSequence getPatternString() {
    	String pattern = String.valueOf(mInhaleCount) + ":";
        
    	if(mRetain1Count == 0) {
            pattern += "-:";
    	} else {
            pattern += String.valueOf(mRetain1Count) + ":";      
    	}    	
        pattern += String.valueOf(mExhaleCount) + ":";
        
    	if(mRetain2Count == 0) {
    		pattern += "-";    		
    	} else {
    		pattern += String.valueOf(mRetain2Count);
    	}    	
        
        return pattern;
    }
}
