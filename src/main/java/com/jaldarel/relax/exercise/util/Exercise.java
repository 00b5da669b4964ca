package com.jaldarel.relax.exercise.util;

import android.database.Cursor;

import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITiming;
import com.jaldarel.relax.objects.CustomExercise;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A guided exercise (pattern counts times the timing) or a custom one (a patterns row, counts as
 * stored). The guided one has no pause and no row, so both read 0.
 */
public final class Exercise implements IExercise {
	/**
	 * One count lasts as long as one count of the phase audio (ThreadedAudioPhase.OneCount, 1.25 s),
	 * so dial and sound keep step.
	 */
	private static final long ONE_COUNT_MILLIS = 1250;

	private Map<EPhase, Integer> mCounts = new EnumMap<EPhase, Integer>(EPhase.class);
	private int mDuration;
	private int mPauseDuration = 0;
	private int mDbId = 0;

	public Exercise(IDuration duration, IPattern pattern, ITiming timing) {
		for (EPhase phase : EPhase.values()) {
			mCounts.put(phase, pattern.getCount(phase) * timing.getTiming());
		}
		mDuration = duration.getDuration();
	}

	/**
	 * The cursor must stand on a row of the patterns table.
	 */
	public Exercise(Cursor c) {
		CustomExercise row = new CustomExercise(c);
		mCounts.put(EPhase.INHALE, row.getInhaleCount());
		mCounts.put(EPhase.RETAIN1, row.getRetain1Count());
		mCounts.put(EPhase.EXHALE, row.getExhaleCount());
		mCounts.put(EPhase.RETAIN2, row.getRetain2Count());
		mDuration = row.getExerciseDuration();
		mPauseDuration = row.getPauseDuration();
		mDbId = row.getDbId();
	}

	@Override
	public List<EPhase> getPhaseList() {
		List<EPhase> list = new LinkedList<EPhase>();
		for (EPhase phase : EPhase.values()) {
			if (getCount(phase) > 0) {
				list.add(phase);
			}
		}
		return list;
	}

	@Override
	public int getCount(EPhase phase) {
		return mCounts.get(phase);
	}

	@Override
	public int getTotalCount() {
		int sum = 0;
		for (int count : mCounts.values()) {
			sum += count;
		}
		return sum;
	}

	@Override
	public int getInhaleCount() {
		return getCount(EPhase.INHALE);
	}

	@Override
	public int getRetain1Count() {
		return getCount(EPhase.RETAIN1);
	}

	@Override
	public int getExhaleCount() {
		return getCount(EPhase.EXHALE);
	}

	@Override
	public int getRetain2Count() {
		return getCount(EPhase.RETAIN2);
	}

	@Override
	public int getDuration() {
		return mDuration;
	}

	@Override
	public int getPauseDuration() {
		return mPauseDuration;
	}

	@Override
	public int getDbId() {
		return mDbId;
	}

	@Override
	public long getOneCountInMilliseconds() {
		return ONE_COUNT_MILLIS;
	}
}
