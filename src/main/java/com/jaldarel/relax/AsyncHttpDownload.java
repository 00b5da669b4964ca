/*
 * Downloads a list of EMeditationFile entries one after another on a background thread, writing
 * each into a save directory under its own file name. Per-file progress, disconnects and
 * completion go out as Handler messages (what 1, 2 and 3). The start, end and cancellation of the
 * whole task go to an AsyncHttpDownloadListener. A file that fails is retried until it completes
 * or the task is cancelled, so the background work ends only when every file is done or cancel was
 * called. setListener must be called before execute for the listener to see onPreExecute.
 */
package com.jaldarel.relax;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AsyncHttpDownload extends AsyncTask<String, Void, Integer> {

    /**
     * Bytes copied per read; each chunk produces one progress message.
     */
    private static final int BUFFER_SIZE = 4096;

    private ArrayList<EMeditationFile> mFiles;
    private AsyncHttpDownloadListener mListener;
    private String mSaveDir;
    private Handler mHandler;
    /**
     * Bytes of fully downloaded files only; a file's bytes are added when it completes, so a
     * retried file restarts from the same base.
     */
    private int totalBytesRead;
    /**
     * Set on the first failure so it is reported once; cleared again when a later attempt starts
     * streaming a response body.
     */
    private boolean disconnected;
    private int counter;

    /**
     * Payload of what 1 and what 2 messages: the file being fetched and the running byte count
     * across the whole task.
     */
    public class ProgressMsg {
        public EMeditationFile file;
        public int bytesRead;

        public ProgressMsg(EMeditationFile f, int b) {
            file = f;
            bytesRead = b;
        }
    }

    public AsyncHttpDownload(ArrayList files, final String SaveDir, Handler h ) {
        // The task keeps its own copy, so the caller may clear or refill its list right after
        // construction.
        mFiles = new ArrayList<EMeditationFile>(files);
        mSaveDir = SaveDir;
        mHandler = h;
        disconnected = false;
        counter = 0;
    }

    public void setListener(AsyncHttpDownloadListener l) {
        mListener = l;
    }

    public boolean getIsDisconnected() {
        return disconnected;
    }

    public ArrayList<EMeditationFile> getList() {
        return mFiles;
    }

    @Override
    protected void onPreExecute() {
        Log.d("TAG", "PreExecute");
        // Counting starts from zero for this run, before the background work begins.
        totalBytesRead = 0;

        if (mListener != null) mListener.onPreExecute();
    }

    /**
     * Sends at most one what 2 message per outage; later failures stay silent until an attempt
     * opens a stream and clears the flag.
     */
    protected void setDisconnected(EMeditationFile file) {
        if (!disconnected) {
            disconnected = true;
            if (mHandler != null) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = new ProgressMsg(file, totalBytesRead);
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Fetches one file, retrying without delay until it is fully written or the task is cancelled.
     * A non-200 response, a missing Content-Length or an IOException only flags the disconnect and
     * loops again. Always returns -1.
     */
    protected Integer downloadFile(EMeditationFile file) {

        boolean downloadComplete = false;

        while (!downloadComplete && !isCancelled()) {

            counter++;

            HttpURLConnection httpConn = null;
            FileOutputStream outputStream = null;
            try {
                URL url = new URL(file.getHttpAddress());
                httpConn = (HttpURLConnection) url.openConnection();
                int responseCode = httpConn.getResponseCode();

                // always check HTTP response code first
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    httpConn.getHeaderField("Content-Disposition");
                    httpConn.getContentType();
                    int contentLength = httpConn.getContentLength();

                    String fileName = file.getFileName();

                    // A length of -1 means the server sent no Content-Length; this is treated as a
                    // failure and retried.
                    if (contentLength != -1) {

                        // opens input stream from the HTTP connection
                        InputStream inputStream = httpConn.getInputStream();

                        // Opening a FileOutputStream on this path truncates any partial file from
                        // an earlier attempt, so each retry rewrites the file from its start.
                        String saveFilePath = mSaveDir + File.separator + fileName;

                        // opens an output stream to save into file
                        outputStream = new FileOutputStream(saveFilePath);
                        // A stream is open again, so the next failure will be reported anew.
                        disconnected = false;

                        // Read loop
                        int localBytesRead = 0;
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int bytesRead = inputStream.read(buffer);

                        while (bytesRead != -1 && !isCancelled()) {
                            outputStream.write(buffer, 0, bytesRead);
                            localBytesRead += bytesRead;
                            if (mHandler != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                // The count spans the task: after a 1000-byte first file, the
                                // first 4096-byte chunk of the second file reports 5096.
                                msg.obj = new ProgressMsg(file, totalBytesRead + localBytesRead);
                                mHandler.sendMessage(msg);
                            }
                            bytesRead = inputStream.read(buffer);
                            Log.d("TAG", "" + fileName + " read loop: " + bytesRead);
                        }

                        // END Read loop

                        outputStream.close();
                        inputStream.close();

                        Log.d("TAG", "canceled: " + isCancelled() + " , " + mHandler);

                        // A cancelled read leaves a partial file on disk and sends no completion
                        // message.
                        if (!isCancelled()) {

                            totalBytesRead += localBytesRead;

                            // download completed
                            downloadComplete = true;

                            if (mHandler != null) {
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = file;
                                Log.d("TAG", "SEND MESSAGE TO HANDLER");
                                mHandler.sendMessage(msg);
                            }
                        }

                    } else {
                        setDisconnected(file);
                    }

                } else {
                    setDisconnected(file);
                }
                httpConn.disconnect();

            } catch (IOException e) {
                setDisconnected(file);
            } finally {
                // After a failure midway the file and the connection are still open.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (httpConn != null) httpConn.disconnect();
            }
        }

        return -1;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        for (EMeditationFile f: mFiles) {
            downloadFile(f);
        }
        return -1;
    }

    @Override
    protected void onCancelled(Integer i) {
        Log.d("TAG", "CancelExecute");
        if (mListener != null) mListener.onCancelled();
    }

    @Override
    protected void onPostExecute(Integer i) {
        Log.d("TAG", "PostExecute");
        Log.d("TAG", "Total Bytes Read: " + totalBytesRead);

        if (mListener != null) mListener.onPostExecute();
    }
}
