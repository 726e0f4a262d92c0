package com.talvira.jobs;

import com.talvira.di.component.AppComponent;
import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * Base job class for interacting with the API.
 * <p/>
 * Uses the status code carried by a {@link HttpStatusException} to determine if the job
 * should be retried or not.
 */
public abstract class ApiJob extends Job {

    public ApiJob(Params jobParams) {
        super(jobParams);
    }

    protected boolean shouldRetry(Throwable throwable) {
        // Any throwable that is not an HttpStatusException counts as retryable. For
        // HttpStatusException, the status code decides.
        if(throwable instanceof HttpStatusException) {
            return ((HttpStatusException) throwable).isRetryable();
        }
        return true;
    }

    /*
     * The jobs are written in three styles: some override onRun, onCancel(), shouldReRunOnThrowable
     * directly; the jobs in jobs/fetch override run, onCancel() and shouldRetry; the friendtasks
     * override performRequest, onRequestFailed, onCancel() and onRequestError. The methods below
     * route the queue's calls to whichever a job overrides.
     */

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        run();
    }

    public void run() throws Throwable {
        performRequest();
    }

    public void performRequest() throws Throwable {
    }

    /**
     * A job that failed (retry limit reached, or its retry hook returned CANCEL) gets
     * onRequestFailed() and then onCancel(); a job cancelled by tag gets only onCancel().
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (cancelReason == CancelReason.REACHED_RETRY_LIMIT
                || cancelReason == CancelReason.CANCELLED_VIA_SHOULD_RE_RUN) {
            onRequestFailed();
        }
        onCancel();
    }

    protected abstract void onCancel();

    protected void onRequestFailed() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable, runCount, maxRunCount);
    }

    protected RetryConstraint shouldRetry(Throwable throwable, int runCount, int maxRunCount) {
        return onRequestError(throwable, runCount, maxRunCount);
    }

    /**
     * The default retry rule: a throwable that shouldRetry(Throwable) accepts is retried with an
     * exponential backoff, any other cancels the job.
     */
    protected RetryConstraint onRequestError(Throwable throwable, int runCount, int maxRunCount) {
        if(!shouldRetry(throwable)) return RetryConstraint.CANCEL;
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    /**
     * Subclasses override this to inject AppComponent dependencies
     * @param component The app component
     */
    public void inject(AppComponent component) {
    }

}
