/*
 * Coordinates downloads of meditation files through one shared instance. SetDownloads and AddFile
 * queue files in mFiles; StartDownload hands the queue to a new AsyncHttpDownload and clears it,
 * and this class listens to that task. Handler messages from the task mark finished files with
 * true flags in the MeditationFiles preferences and are passed on to an
 * HttpMeditationDownloadListener. A task that ends without every file succeeding is queued and
 * started again, and a cancelled task restarts unless paused. Initialize must be called with a
 * Context before queueing, starting or playing files.
 */
package com.jaldarel.relax;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaldarel.relax.enums.LanguageType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HttpMeditationDownload implements AsyncHttpDownloadListener {

    private static final int BUFFER_SIZE = 4096;

    private static HttpMeditationDownload instance = null;

    protected HttpMeditationDownload() {
    }

    public boolean getIsDisconnected() {
        // False when no task exists, so a finished download never reads as disconnected.
        return mTask != null ? mTask.getIsDisconnected() : false;
    }

    public boolean getIsPaused() {
        return mPauseDownload;
    }

    public boolean getInProgress() {
        // mTask is cleared only in onCancelled and after all files succeed, so this stays true
        // until one of those happens.
        return mTask != null;
    }

    public boolean getLastDownloadComplete() {
        return mLastDownloadComplete;
    }

    public static HttpMeditationDownload getInstance() {
        if (instance == null) instance = new HttpMeditationDownload();
        return instance;
    }

    public void Initialize(Context context) {
        mContext = context;
    }

    private Context mContext;
    private boolean mLastDownloadComplete = false;
    private AsyncHttpDownload mTask = null;
    private HttpMeditationDownloadListener mListener;
    private boolean mPauseDownload = false;

    private ArrayList<EMeditationFile> mFiles = new ArrayList<EMeditationFile>();
    private int mSuccessCount;

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that first creates
     * the instance, so listener callbacks arrive there.
     */
    private Handler mHandler = new Handler() {
        @Override


        public void handleMessage(Message msg) {

            if (msg.what == 3) {
                // Counted so onPostExecute can compare it with the task's file count.
                mSuccessCount++;

                EMeditationFile file = (EMeditationFile)msg.obj;

                // Add this file to the preferences list of completed files.
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("MeditationFiles", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // This flag lets AddFile later skip a file that is still present on disk.
                editor.putBoolean(file.getPreferencesKey(), true);
                editor.commit(); // or applay depending on your choice.
            }

            // The preference above is written whether or not a listener is set; only the
            // notifications depend on one.
            if (mListener != null) {
                if (msg.what == 1) {
                    AsyncHttpDownload.ProgressMsg progress = (AsyncHttpDownload.ProgressMsg)msg.obj;
                    mListener.onProgress(progress.file, progress.bytesRead);
                }

                if (msg.what == 2) {
                    AsyncHttpDownload.ProgressMsg progress = (AsyncHttpDownload.ProgressMsg)msg.obj;
                    mListener.onDisconnect(progress.file, progress.bytesRead);
                }

                if (msg.what == 3) {
                    EMeditationFile file = (EMeditationFile)msg.obj;
                    mListener.onComplete(file);
                }
            }
        }
    };

    public void setListener(HttpMeditationDownloadListener l) {
        mListener = l;
    }

    public MediaPlayer getMediaPlayer(EMeditationFile file) {
        MediaPlayer mp = null;

        // SHORT files play from raw resources; every other constant is read from the app files
        // directory under its file name, where StartDownload saves downloads.
        switch (file) {
            case SHORT_ENGLISH:
            case SHORT_FRENCH:
            case SHORT_CHINESE:
                mp = MediaPlayer.create(mContext, file.getResourceId());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                break;
            default:
                try {
                    mp = new MediaPlayer();
                    mp.setDataSource(mContext.getFilesDir().getPath() + File.separator + file.getFileName());
                    // prepare runs synchronously; an IOException from setDataSource or prepare
                    // releases the player and null is returned.
                    mp.prepare();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } catch (IOException e) {
                    mp.release();
                    mp = null;
                }
                break;
        }

        return mp;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute() {

        // Compares successes with the files this task was given. Any shortfall sends all of them
        // back through AddFile, which reports those already flagged and on disk and queues the
        // rest, then starts a new task.
        ArrayList<EMeditationFile> files = mTask.getList();

        if (mSuccessCount != files.size()) {
            for (EMeditationFile f : files) {
                AddFile(f);
            }
            StartDownload();
        } else {
            // Clearing mTask here is what makes getInProgress return false.
            mTask = null;
            mLastDownloadComplete = true;
            if (mListener != null) mListener.allComplete();
        }
    }

    public void pauseDownload() {
        if (mTask != null) {
            mPauseDownload = true;
            // The task's files go back in the queue so resumeDownload can start them again;
            // cancel(true) also interrupts the background thread.
            mFiles.addAll(mTask.getList());
            mTask.cancel(true);
        }
    }

    public void resumeDownload() {
        mPauseDownload = false;
        StartDownload();
    }

    @Override
    public void onCancelled() {
        mTask = null;
        if (!mPauseDownload)
            StartDownload();
    }

    /**
     * Checks the MeditationFiles flag and the file on disk. A flagged file that is present is
     * reported to onComplete at once without queueing; a flagged but missing file has its flag
     * cleared and is queued; an unflagged file is queued. Adding the same file twice queues it
     * twice.
     */
    public void AddFile(EMeditationFile file) {

        SharedPreferences sharedpreferences = mContext.getSharedPreferences("MeditationFiles", Context.MODE_PRIVATE);

        Log.d("TAG", "Preference: " + sharedpreferences.getBoolean(file.getPreferencesKey(), false));

        if (sharedpreferences.getBoolean(file.getPreferencesKey(), false)) {
            File test_file = new File(mContext.getFilesDir().getPath() + File.separator + file.getFileName());
            Log.d("TAG", "This File: " + mContext.getFilesDir().getPath() + File.separator + file.getFileName());
            if (!test_file.exists()) {
                Log.d("TAG", "File don't exist");
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean(file.getPreferencesKey(), false);
                editor.commit(); // or applay depending on your choice.
                mFiles.add(file);
            } else {
                // File preference says complete and the file exists.
                if (mListener != null) mListener.onComplete(file);
            }
        } else {
            Log.d("TAG", "File don't exist");
            mFiles.add(file);
        }
    }

    public void SetDownloads(LanguageType lang, boolean isPurchased) {

        mPauseDownload = false;

        // Only purchased users get a long file; English is used for any language other than French
        // or Chinese.
        if (isPurchased) {

            EMeditationFile file = EMeditationFile.LONG_ENGLISH;

            switch (lang) {
                case French:  file = EMeditationFile.LONG_FRENCH; break;
                case Chinese: file = EMeditationFile.LONG_CHINESE; break;
                default: break;
            }

            AddFile(file);
        }

        // With a task running, it is cancelled, and onCancelled restarts the download because
        // mPauseDownload was just cleared.
        if (mTask == null)
            StartDownload();
        else
            mTask.cancel(true);
    }

    /**
     * With an empty queue only the complete flag is set. Otherwise the task takes its own copy of
     * mFiles, which is then cleared for new additions.
     */
    private void StartDownload() {
        if (!mFiles.isEmpty()) {
            Log.d("TAG", "list not empty");
            mTask = new AsyncHttpDownload(mFiles, mContext.getFilesDir().getPath(), mHandler);
            mFiles.clear();
            mTask.setListener(this);
            mLastDownloadComplete = false;
            mSuccessCount = 0;
            mTask.execute();
        } else {
            Log.d("TAG", "list empty");
            mLastDownloadComplete = true;
        }
    }
}
