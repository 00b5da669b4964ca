package com.jaldarel.relax.objects;

/**
 * Implementation of a Circular Queue using regular arrays. Note that only indexes are used to
 * keep track of where the "front" of the circular queue is, so the front is not necessarily
 * at the beginning of the stored array
 */
public final class CircularQ<T> implements ICircularQ<T> {

    /**
     * The caller's array is held directly, so later writes to it show up in the queue.
     */
    private T[] mArray;
    private int mLength;
    private int mIndex = 0;

    /**
     * With an empty array there is no front, and getFront throws ArrayIndexOutOfBoundsException.
     */
    public CircularQ(T[] objectArray) {
        mLength = objectArray.length;
        mArray = objectArray;
    }

    /**
     * decrements front and then returns the item that is now in front
     *
     * @return *the item that was previously in front of the front, but is now in front
     */
    public T getPrevious() {
        decrement();
        return getFront();
    }

    /**
     * returns item that is currently at the front
     */
    public T getFront() {
        return mArray[mIndex];
    }

    /**
     * increments front and then returns the item that is now in front
     *
     * @return *the item that was previously behind the front, but is now in front
     */
    public T getNext() {
        increment();
        return getFront();
    }

    /**
     * increments the front index
     * this also moves the previously behind value to the front
     */
    public void increment() {
        // Wraps around. With length 4, index 3 goes to 0.
        if (mIndex == mLength - 1) {
            mIndex = 0;
        } else {
            mIndex++;
        }
    }

    /**
     * decrements the front index
     * this also moves the previous value to the front
     */
    public void decrement() {
        // Wraps around. With length 4, index 0 goes to 3.
        if (mIndex == 0) {
            mIndex = mLength - 1;
        } else {
            mIndex--;
        }
    }

    /**
     * cycles through array until it finds object and moves it to the front
     *
     * @param object the item to bring to the front
     */
    public void bringToFront(T object) {
        // The loop does not stop at the first match, so with duplicates the last match wins. With
        // no match the front stays where it was. Elements must be non-null because equals is
        // called on them.
        for (int i = 0; i < mLength; i++) {
            if (mArray[i].equals(object)) {
                mIndex = i;
            }
        }
    }

    /**
     * returns item that will be in front if increment is called without actually changing the
     * front location
     *
     * @return next item (that is currently behind the front item)
     */
    public T peekNext() {
        // Steps forward and then back, so the front ends where it began. With length 1 this
        // returns the front item.
        T result = getNext();
        decrement();
        return result;
    }

    /**
     * returns item that will be in front if decrement is called without actually changing the
     * front location
     *
     * @return previous item (that is currently in front of the front item)
     */
    public T peekPrevious() {
        // Mirror of peekNext: steps back and then forward, leaving the front unchanged.
        T result = getPrevious();
        increment();
        return result;
    }

    /**
     * @return the underlying array containing the items in the circular queue
     */
    public T[] getValues() {
        return mArray;
    }

}
