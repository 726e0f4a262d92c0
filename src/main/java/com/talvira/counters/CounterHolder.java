package com.talvira.counters;

/**
 * Exposes the count read-only; this class has no setter or constructor argument.
 */
public class CounterHolder {
    private int count;

    public int getCount() {
        return count;
    }

}
