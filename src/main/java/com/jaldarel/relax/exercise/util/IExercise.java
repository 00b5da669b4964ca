package com.jaldarel.relax.exercise.util;

import com.jaldarel.relax.enums.EPhase;

import java.util.List;

/**
 * One breathing exercise: counts per phase, its length in minutes and the pause before it in
 * seconds.
 */
public interface IExercise {
	/**
	 * The phases with a count above zero, in EPhase order.
	 */
	List<EPhase> getPhaseList();
	int getCount(EPhase phase);
	int getTotalCount();
	int getInhaleCount();
	int getRetain1Count();
	int getExhaleCount();
	int getRetain2Count();
	int getDuration();
	int getPauseDuration();
	int getDbId();
	long getOneCountInMilliseconds();
}
