/*
 * Runs user and team searches as background jobs. Each search first asks the JobManager to cancel
 * jobs tagged "Search", then queues a new SearchUsersAndTeamsTask for the query.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.friendtasks.SearchUsersAndTeamsTask;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import javax.inject.Inject;

public class QueryController {

    @Inject
    JobManager jobManager;
    @Inject
    Context context;

    private String sessionId;

    public QueryController(AppComponent component) {
        component.inject(this);
    }

    public void search(String query) {
        // Cancelling comes before queueing. The cancel runs in the background, so it has been
        // requested, not finished, when the new task is added.
        cancelSearchJobs();

        SearchUsersAndTeamsTask task = new SearchUsersAndTeamsTask(10, query);
        jobManager.addJobInBackground(task);
    }

    /**
     * Cancels pending search jobs.
     */
    private void cancelSearchJobs() {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "Search");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
