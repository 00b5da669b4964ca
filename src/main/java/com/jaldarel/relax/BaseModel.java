package com.jaldarel.relax;

import android.content.SharedPreferences;

/**
 * =========================================================================================
 * This is the base model class that provides a concrete base to all other model classes.
 *
 * Derived model classes must provide their own save/load methods using the protected methods
 * of this class.
 *
 * Just call open() to begin file operations, followed by a save or load, and then call close().
 * =========================================================================================
 */

public abstract class BaseModel implements IBaseModel
{
    /**
     * mReader and mWriter are non-null only between open() and close(); save, load and clear throw
     * NullPointerException outside that window.
     */
    private SharedPreferences mSharedPreferences = null;
    private SharedPreferences mReader = null;
    private SharedPreferences.Editor mWriter = null;

    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////
    public BaseModel(SharedPreferences sharedPreferences)
    {
        mSharedPreferences = sharedPreferences;
    }

    ////////////////////////////////////////////////////////////
    // Method: open
    ////////////////////////////////////////////////////////////
    @Override
    public void open()
    {
        // Reads go to the stored values and do not see pending writes until close() commits them.
        mReader = mSharedPreferences;
        mWriter = mSharedPreferences.edit();
    }

    ////////////////////////////////////////////////////////////
    // Method: close
    ////////////////////////////////////////////////////////////
    @Override
    public void close()
    {
        // All writes, clear() included, take effect only in this one synchronous commit, and
        // clear() applies before the puts whatever the call order.
        mWriter.commit();
        mReader = null;
        mWriter = null;
    }

    ////////////////////////////////////////////////////////////
    // Method: clear
    ////////////////////////////////////////////////////////////
    @Override
    public void clear()
    {
        mWriter.clear();
    }

    ////////////////////////////////////////////////////////////
    // Method: saveString
    ////////////////////////////////////////////////////////////
    protected void saveString(String key, String value)
    {
        mWriter.putString(key, value);
    }

    ////////////////////////////////////////////////////////////
    // Method: loadString
    ////////////////////////////////////////////////////////////
    protected String loadString(String key, String value)
    {
        // The second argument is returned when the key is absent.
        return mReader.getString(key, value);
    }
}
