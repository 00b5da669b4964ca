package com.jaldarel.relax.objects;

/**
 * Interface that defines methods of a Circular Queue
 */
public interface ICircularQ<T> {
    /**
     * The get methods move the front. The peek methods return a neighbour and leave the front
     * where it was.
     */
    public T getPrevious();

    public T getFront();

    public T getNext();

    public void increment();

    public void decrement();

    public void bringToFront(T object);

    public T peekNext();

    public T peekPrevious();

    public T[] getValues();
}
