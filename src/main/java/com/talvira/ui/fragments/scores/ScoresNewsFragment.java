/*
 * Shows the two team news buttons of the scores detail screen for the game held by the hosting
 * ScoresDetailActivity. The buttons are bound once when the view is created and again for every
 * GameHolder event. The fragment receives those events from the Otto bus only between onStart and
 * onStop. eventBus is injected in onActivityCreated, which comes before onStart.
 */
package com.talvira.ui.fragments.scores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvira.android.R;
import com.talvira.bus.events.scores.GameHolder;
import com.talvira.models.scores.ScoresGame;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.util.GameUtils;
import com.talvira.util.TeamUtils2;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ScoresNewsFragment extends BaseFragment {
    View rootView;
    ScoresGame game;
    TextView homeTeamButton;
    TextView awayTeamButton;
    @Inject
    Bus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scores_detail_news, container, false);

        homeTeamButton = (TextView) rootView.findViewById(R.id.home_team_button);
        awayTeamButton = (TextView) rootView.findViewById(R.id.away_team_button);

        // If the activity has no game yet, the buttons stay unset until a GameHolder event
        // arrives.
        bindGame();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getAppComponent().inject(this);
    }

    public void bindGame()
    {
        // Requires the host to be a ScoresDetailActivity; the game is read again on every call
        // rather than cached from an event.
        game = ((ScoresDetailActivity)getActivity()).getGame();
        // A null game leaves the buttons as they were.
        if(game != null) {
            String homeTeamFullName = TeamUtils2.getFullTeamName(game.getHome_team(), game.getLeague());
            String awayTeamFullName = TeamUtils2.getFullTeamName(game.getAway_team(), game.getLeague());

            GameUtils.setupNewsButtons(homeTeamButton, awayTeamButton, homeTeamFullName, awayTeamFullName, game, getActivity());
        }
    }

    @Subscribe
    public void updatedGame(GameHolder event)
    {
        // The event's payload is not used; bindGame takes the game from the activity.
        bindGame();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }
}
