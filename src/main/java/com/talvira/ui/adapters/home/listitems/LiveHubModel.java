/*
 * Holds the list of ScoresGame entries shown by a live hub and tells one Observer whenever the
 * list changes. Every mutating method is synchronized on the model and ends with notifyObserver,
 * so the observer runs on the changing thread while the lock is held. Only the games list goes
 * into a Parcel; a restored model has no observer until addDataObserver is called again.
 */
package com.talvira.ui.adapters.home.listitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvira.util.GameUtils;
import com.talvira.models.scores.ScoreSocketDataModel;
import com.talvira.models.scores.ScoresGame;

import java.util.ArrayList;
import java.util.List;

public class LiveHubModel implements Parcelable {
  public interface Observer {
    void onDataChanged();
  }

  public static final Creator<LiveHubModel> CREATOR = new Creator<LiveHubModel>() {
    @Override
    public LiveHubModel createFromParcel(Parcel in) {
      return new LiveHubModel(in);
    }

    @Override
    public LiveHubModel[] newArray(int size) {
      return new LiveHubModel[size];
    }
  };

  private ArrayList<ScoresGame> mScoresGames;
  private Observer mObserver;

  public LiveHubModel() {
    mScoresGames = new ArrayList<>();
  }

  public LiveHubModel(ArrayList<ScoresGame> scoresGames) {
    mScoresGames = scoresGames;
  }

  protected LiveHubModel(Parcel in) {
    mScoresGames = in.createTypedArrayList(ScoresGame.CREATOR);
  }

  public ArrayList<ScoresGame> getScoresGames() {
    return mScoresGames;
  }

  public synchronized void setScoresGames(ArrayList<ScoresGame> scoresGames) {
    mScoresGames = scoresGames;
    notifyObserver();
  }

  /**
   * Appends to the current list object, so that list must be non-null; the no-argument constructor
   * creates an empty one.
   */
  public synchronized void addScoreGames(List<ScoresGame> scoresGames) {
    mScoresGames.addAll(scoresGames);
    notifyObserver();
  }

  public synchronized void clearScoreGames() {
    mScoresGames.clear();
    notifyObserver();
  }

  /**
   * Does nothing for an empty list or when GameUtils.indexOfGame returns -1 for the sdid;
   * otherwise it updates that one game in place and notifies.
   */
  public synchronized void updateGame(ScoreSocketDataModel scoreSocketDataModel) {
    if (mScoresGames.isEmpty()) {
      return;
    }

    int index = GameUtils.indexOfGame(mScoresGames, scoreSocketDataModel.sdid);
    if (index == -1) {
      return;
    }

    mScoresGames.get(index).updateGameInfo(scoreSocketDataModel);
    notifyObserver();
  }

  /**
   * Replaces any earlier observer; passing null stops notifications.
   */
  public void addDataObserver(Observer observer) {
    mObserver = observer;
  }

  public void notifyObserver() {
    if (null != mObserver) {
      mObserver.onDataChanged();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(mScoresGames);
  }
}
