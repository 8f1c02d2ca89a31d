// Stand-in for the host launcher's long-keyed map that iterates over its values.
package com.android.launcher3.util;

import android.util.LongSparseArray;

import java.util.Iterator;

public class LongArrayMap<E> extends LongSparseArray<E> implements Iterable<E> {

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            private int mIndex;

            @Override
            public boolean hasNext() {
                return mIndex < size();
            }

            @Override
            public E next() {
                return valueAt(mIndex++);
            }
        };
    }
}
