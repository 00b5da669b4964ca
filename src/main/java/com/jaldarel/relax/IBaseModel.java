package com.jaldarel.relax;

/**
 * =========================================================================================
 * This is the interface for models.
 *
 * Models must handle three events:
 *      open file or database,
 *      close file or database, and
 *      clear the file or database
 * =========================================================================================
 */
public interface IBaseModel
{
    /**
     * In BaseModel, open must come before saves and clear, and close commits them.
     */
    void open();
    void close();
    void clear();
}
