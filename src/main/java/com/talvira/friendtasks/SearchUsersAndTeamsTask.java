/*
 * Background job that runs a user-and-team search for a query string and posts a
 * SearchResultsEvent on the Otto bus. If the job is cancelled while the request is in flight,
 * nothing is posted. A missing model or results list still gives a true event with no model, so
 * only onRequestFailed reports false.
 */
package com.talvira.friendtasks;

import com.talvira.bus.events.follow.SearchResultsEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class SearchUsersAndTeamsTask extends ApiJob {

    /**
     * Set by inject before performRequest; null until then.
     */
    @Inject Bus bus;
    @Inject DjangoApi api;

    private final String query;

    /**
     * All searches share the Search tag and group, so the queue runs them one at a time in the
     * order they were added, and requireNetwork holds them back while offline.
     */
    public SearchUsersAndTeamsTask(int priority, String query) {
        super(new Params(priority)
                .addTags(new String[]{"Search"})
                .groupBy("Search")
                .requireNetwork());

        this.query = query;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void performRequest() {
        SearchUsersAndTeamsResponseModel result = api.searchUsersAndTeams(query);
        if (result != null) {
            // The query is stored on the model so each posted result carries the text it answers,
            // letting subscribers tell results for "ann" from those for "anna".
            result.setSearchKeyword(query);
        }
        // Checked after the network call so a search cancelled while in flight posts nothing.
        if (isCancelled()){
            return;
        }
        // A model with a null results list is treated like no model: true with null, so
        // subscribers read a null model as nothing found.
        if (result != null && result.getResults() != null){
            bus.post(new SearchResultsEvent(true, result));
        }else {
            bus.post(new SearchResultsEvent(true, null));
        }

    }

    /**
     * The only place that posts false, which separates a failed request from an empty search.
     */
    @Override
    protected void onRequestFailed() {
        bus.post(new SearchResultsEvent(false, null));

    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint onRequestError(Throwable throwable, int reason, int wrapperJobStatus) {
        return super.onRequestError(throwable, reason, wrapperJobStatus);
    }

    @Override
    public void onCancel() {

    }
}
