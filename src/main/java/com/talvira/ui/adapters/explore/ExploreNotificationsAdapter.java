/*
 * Shows user notifications in a RecyclerView, one row per UserNotification, with the
 * notification's target string rendered as HTML. Binding picks the row's look by the type string:
 * a followUser row shows a name-initials avatar built from the notification, and every other type
 * shows the plain image view instead. Tapping a row routes by the same type strings to an article,
 * a team page or a user profile, using the Context given at construction.
 */
package com.talvira.ui.adapters.explore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.explore.UserNotification;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.AppUtils;
import com.talvira.util.ArticleNotificationHelper;

import java.util.List;

public class ExploreNotificationsAdapter extends RecyclerView.Adapter<ExploreNotificationsAdapter.NotificationViewHolder> {

  /**
   * Held by reference, not copied, so the caller's list and this adapter share items; changes to
   * it need a matching notify call before RecyclerView sees them.
   */
  private List<UserNotification> notifications;
  /**
   * Used to start screens on click; for followUser rows it is cast to Activity, so it must be one.
   */
  private Context context;

  /**
   * Initialize the dataset of the Adapter.
   *
   * @param dataset containing data to populate views to be used by RecyclerView.
   */
  public ExploreNotificationsAdapter(List<UserNotification> dataset, Context context) {
    this.notifications = dataset;
    this.context = context;
    setHasStableIds(false);
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  // Create new views (invoked by the layout manager)
  @Override
  public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Create a new view.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_notification_item, parent, false);

    return new NotificationViewHolder(v);
  }

  @Override
  public void onBindViewHolder(NotificationViewHolder holder, int position) {
    // The item is read at the holder's current adapter position, and the listener below captures
    // this notification, so a reused holder opens the item it was last bound to.
    final UserNotification notification = notifications.get(holder.getAdapterPosition());
    holder.textView.setText(Html.fromHtml(notification.getJson().getTarget()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // A type matching none of the three strings makes the tap do nothing.
        if (notification.getType().equals("readArticle")) {
          ArticleNotificationHelper.openArticleNotification(context, notification);
        }
        if (notification.getType().equals("followTeam")) {
          Intent intent = new Intent(context, TeamPageActivity.class);
          intent.putExtra("team_id", notification.getJson().getSiteId());
          context.startActivity(intent);
        } else if (notification.getType().equals("followUser")) {
          ActivityNavigator.openUserProfile((Activity) context, notification.getJson().getFolloweeId(), false);
        }
      }
    });
    // Visibility is reset on every bind because holders are reused; the avatar is filled only for
    // followUser rows, and other rows hide it so a previous user does not show.
    updateViewVisibility(notification.getType(), holder);
    if (notification.getType().equals("followUser")) {
      UserModel userModel = buildUserModel(notification);
      holder.avatarView.setUser(userModel);
    }
  }

  /**
   * Both views are set on each call, so a holder reused from another type cannot keep both visible
   * or both hidden.
   */
  private void updateViewVisibility(String type, NotificationViewHolder holder) {
    if (type.equals("followUser")) {
      holder.avatarView.setVisibility(View.VISIBLE);
      holder.imageView.setVisibility(View.GONE);
    } else {
      holder.avatarView.setVisibility(View.GONE);
      holder.imageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The target string feeds both name parts through AppUtils; a placeholder color and text are
   * used when the payload asks for one, otherwise only the image URL is set.
   */
  private UserModel buildUserModel(UserNotification notification) {
    UserModel userModel = new UserModel();
    userModel.userId = notification.getJson().getUserId();
    userModel.firstname = AppUtils.extractFirstName(notification.getJson().getTarget());
    userModel.lastname = AppUtils.extractLastName(notification.getJson().getTarget());
    if (notification.getJson().isDisplayFolloweePlaceholder()) {
      userModel.imagePlaceHolderColor = notification.getJson().getDisplayFolloweePlaceholderColor();
      userModel.imagePlaceholderText = notification.getJson().getDisplayFolloweePlaceholderText();
    } else {
      userModel.setImageurl(notification.getJson().getDisplayFolloweeImage());
    }
    return userModel;
  }

  @Override
  public int getItemCount() {
    return notifications.size();
  }

  public static class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView imageView;
    public NameInitialsCircleImageView avatarView;

    public NotificationViewHolder(View v) {
      super(v);
      textView = (TextView) v.findViewById(android.R.id.text1);
      imageView = (ImageView) v.findViewById(R.id.image_view_article_image);
      avatarView = (NameInitialsCircleImageView) v.findViewById(R.id.niciv_user_profile_image);
    }
  }
}
