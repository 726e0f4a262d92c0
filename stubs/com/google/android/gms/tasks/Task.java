// Stand-in for Google Play services' Task: an already finished task holding a result or an
// exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** Gives the result, or throws the task's exception if it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
