package com.talvira.jobs;

import com.talvira.di.component.AppComponent;
import com.d.a.a.c_2;
import com.d.a.a.g_2;

/**
 * Base job class for interacting with the API.
 * <p/>
 * Uses the status code carried by a {@link HttpStatusException} to determine if the job
 * should be retried or not.
 */
public abstract class ApiJob extends c_2 {

    public ApiJob(g_2 jobParams) {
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

    /**
     * Subclasses override this to inject AppComponent dependencies
     * @param component The app component
     */
    public void inject(AppComponent component) {
    }

}
