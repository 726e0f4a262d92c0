/*
 * Feeds a RecyclerView with a mixed list of articles, banner ads, a live-scores hub,
 * call-to-action cards and a load-more row, picking a view type from each item's class.
 * getItemViewType maps items to type numbers, and onCreateViewHolder inflates the matching layout
 * and wires click listeners once per holder. onBindViewHolder then dispatches on the holder class
 * to fill it from the item at that position. Clicks go to NewsFeedListener or AppCtaListener as
 * adapter positions read at click time. Article binding also drives image prefetching through the
 * shared loadMoreThreshold, and a failed banner ad removes its own entry from the items list.
 */
package com.talvira.ui.adapters.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.ads.SessionTags;
import com.talvira.android.R;
import com.talvira.models.general.ProgressBarItemObject;
import com.talvira.models.newsfeed.AppCTAModel;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.scores.ScoresGame;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.adapters.home.listitems.LiveHubModel;
import com.talvira.ui.adapters.home.listitems.MoPubObject;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ImageUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;

public class NewsFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, holds items of several classes, and has entries
     * removed from it when banners fail.
     */
    private ArrayList<Object> items;
    private int itemLayoutRes;
    /**
     * Article clicks call this without a null check, so it must be set whenever articles are
     * shown.
     */
    private NewsFeedListener feedListener;
    private AppCtaListener ctaListener;
    private Activity activity;

    // position from which the next batch of article images gets prefetched
    private int loadMoreThreshold = 0;
    /**
     * Read from a boolean resource, so it can differ by screen configuration; in two-column mode
     * the image height is left to the layout.
     */
    private final boolean twoColumns;
    private final int imageHeight;
    private int loadMoreLayoutRes;
    private int ctaLayoutRes;
    private int bannerAdLayoutRes;
    private int largeCtaLayoutRes;

    public NewsFeedRecyclerViewAdapter(
            Activity activity, int itemLayoutRes, int loadMoreLayoutRes, int bannerAdLayoutRes,
            int largeCtaLayoutRes, int ctaLayoutRes,
            ArrayList<Object> items, NewsFeedListener feedListener,
            AppCtaListener ctaListener) {
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        this.feedListener = feedListener;
        this.ctaListener = ctaListener;
        this.activity = activity;
        this.loadMoreLayoutRes = loadMoreLayoutRes;
        this.largeCtaLayoutRes = largeCtaLayoutRes;
        this.ctaLayoutRes = ctaLayoutRes;
        this.bannerAdLayoutRes = bannerAdLayoutRes;

        // image height for the single column layout, 16:10 ratio of the screen width
        this.twoColumns = activity.getResources().getBoolean(R.bool.news_feed_2_columns);
        // Example: a screen 1080 pixels wide gives 1080 / 1.6 = 675 pixels.
        imageHeight = (int) Math.round((double) AppUtils.getScreenWidth(activity) / 1.6);
    }

    /**
     * Type numbers used below: 0 is an article (any unmatched class), 1 the load-more row, 2 a
     * banner ad, 3 the live hub, 4 a compact call-to-action, and 5 a large call-to-action whose
     * style equals LARGE_BANNER.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ProgressBarItemObject) {
            return 1;
        } else if (items.get(position) instanceof MoPubObject) {
            return 2;
        } else if (items.get(position) instanceof LiveHubModel) {
            return 3;
        } else if (items.get(position) instanceof AppCTAModel) {
            // getStyle must be non-null, since equals is called on it.
            if (((AppCTAModel) items.get(position)).getStyle().equals(AppCTAModel.LARGE_BANNER)) {
                return 5;
            } else {
                return 4;
            }
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            return createArticleViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(bannerAdLayoutRes, parent, false);
            return createBannerAdViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item_live_hub_news_feed, parent, false);
            return createLiveHubViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(largeCtaLayoutRes, parent, false);
            return createLargeCtaViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ctaLayoutRes, parent, false);
            return createCtaViewHolder(view);
        } else {
            // Type 1 and any unknown type fall through to the load-more row.
            View v = LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutRes, parent, false);
            return new LoadMoreViewHolder(v);
        }

    }

    /**
     * Dispatches on the holder's class, not the view type, and a LoadMoreViewHolder matches no
     * branch and is left as inflated.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ArticleViewHolder) {
            bindArticle(viewHolder, position);
        } else if (viewHolder instanceof MoPubBannerViewHolder) {
            bindBannerAd(viewHolder);
        } else if (viewHolder instanceof LiveHubViewHolder) {
            bindLiveHub(viewHolder, position);
        } else if (viewHolder instanceof AppCtaLargeViewHolder || viewHolder instanceof AppCtaCompactViewHolder) {
            bindCta(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Listeners are attached once per holder and look up the position at click time, so they stay
     * correct as the holder is recycled or items shift. NO_POSITION means the holder is no longer
     * tied to an item, and the click is dropped.
     */
    private ArticleViewHolder createArticleViewHolder(View view) {
        final ArticleViewHolder holder = new ArticleViewHolder(view);

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                feedListener.onShareClicked(holder.getAdapterPosition());
            }
        });

        holder.teamNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                feedListener.onTeamClicked(holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                feedListener.onItemClicked(holder.getAdapterPosition(), holder.itemView);
            }
        });

        return holder;
    }

    private void bindArticle(final RecyclerView.ViewHolder viewHolder, int position) {
        DjangoArticleData article = (DjangoArticleData) items.get(position);
        final ArticleViewHolder holder = (ArticleViewHolder) viewHolder;

        // Shadows are hidden and the spinner shown before each load, because a recycled holder may
        // still show the state of its previous article.
        holder.topShadow.setVisibility(View.INVISIBLE);
        holder.bottomShadow.setVisibility(View.INVISIBLE);
        holder.playProgress.setVisibility(View.VISIBLE);

        // fixed image height in the single column layout
        if (!twoColumns) {
            // Set on every bind because a failed load for an earlier article leaves this recycled
            // view at WRAP_CONTENT.
            holder.playIcon.getLayoutParams().height = imageHeight;
        }
        ImageUtils.loadImageWithCallback(activity, article.getImage(), holder.playIcon, new Callback() {
            @Override
            public void onSuccess() {
                holder.topShadow.setVisibility(View.VISIBLE);
                holder.bottomShadow.setVisibility(View.VISIBLE);
                holder.playProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // On failure the image shrinks to its content size rather than keeping an empty
                // fixed-height block.
                holder.playIcon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.topShadow.setVisibility(View.INVISIBLE);
                holder.bottomShadow.setVisibility(View.INVISIBLE);
                holder.playProgress.setVisibility(View.GONE);
            }
        });

        holder.teamNameTextView.setText(article.getMain_category_name());
        holder.websiteNameTextView.setText(article.getSource());
        holder.headlinesTextView.setText(article.getTitle());

        CharSequence formattedTimestampString = AppUtils.formatTimestamp(activity, article.getTimestamp());
        holder.timestampTextView.setText(formattedTimestampString);

        // hide the editors tag if there is no tag to display
        if (!article.getViral_label().isEmpty()) {
            // getViral_label must be non-null. INVISIBLE keeps the tag's space so the row layout
            // does not shift.
            holder.editorsTagTextView.setVisibility(View.VISIBLE);
            holder.editorsTagTextView.setText(article.getViral_label());
        } else {
            holder.editorsTagTextView.setVisibility(View.INVISIBLE);
        }

        // The share button shows only for articles the session has marked as read.
        if (SessionSettings.isArticleRead(activity, article.getId())) {
            holder.shareButton.setVisibility(View.VISIBLE);
        } else {
            holder.shareButton.setVisibility(View.INVISIBLE);
        }

        // Uses the holder's current adapter position, which can differ from the position argument
        // while updates are pending.
        prefetchAhead(viewHolder.getAdapterPosition());
    }

    private void prefetchAhead(int position) {
        // 0 until the first prefetch
        if (loadMoreThreshold != 0) {
            // skip positions before the last prefetched range
            if (position < loadMoreThreshold - 2) {
                return;
            }
        }

        // Example: the first bind at 0 prefetches from 0 and sets the threshold to 10. Binds at 1
        // to 7 are skipped, since they fall below 10 - 2 = 8, and a bind at 8 prefetches from 8
        // and moves the threshold to 18.
        ImageUtils.prefetchArticleImagesAsync(activity, items, position);
        loadMoreThreshold = position + 10;
    }

    private MoPubBannerViewHolder createBannerAdViewHolder(View view) {
        final MoPubBannerViewHolder holder = new MoPubBannerViewHolder(view);

        // Only failures and clicks are handled, and the other callbacks do nothing.
        holder.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // The failing ad's entry is removed from items and the removal announced, so the
                // feed closes the gap. The position and index checks drop callbacks from holders
                // no longer in the list.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                int adapterPosition = holder.getAdapterPosition();
                if (!AppUtils.isValidIndex(items, adapterPosition)) {
                    return;
                }
                items.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Analytics.trackEvent(activity, "News Feed Banner Ads", "Ad Click");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });

        return holder;
    }

    private void bindBannerAd(final RecyclerView.ViewHolder viewHolder) {
        // adLoaded belongs to the holder, not the item, so a holder requests an ad only on its
        // first bind and keeps that ad when recycled to another ad position.
        final MoPubBannerViewHolder holder = (MoPubBannerViewHolder) viewHolder;
        // load the ad if not loaded before
        if (!holder.adLoaded) {
            holder.bannerView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
            holder.bannerView.setKeywords(SessionTags.buildUserTags(activity));
            holder.bannerView.loadAd();
            holder.adLoaded = true;
        }
    }

    private LiveHubViewHolder createLiveHubViewHolder(View view) {
        return new LiveHubViewHolder(view);
    }

    /**
     * The pager adapter is created once per holder and later binds return early. After that, game
     * updates reach the pager through LiveHubAdapter's observer registration on the model.
     */
    private void bindLiveHub(final RecyclerView.ViewHolder viewHolder, int position) {
        LiveHubModel model = (LiveHubModel) items.get(position);

        final LiveHubViewHolder holder = (LiveHubViewHolder) viewHolder;
        if (holder.bound) {
            return;
        }

        LiveHubAdapter adapter = new LiveHubAdapter(activity, model);
        adapter.setClickListener(new LiveHubAdapter.GameClickListener() {
            @Override
            public void onGameClick(ScoresGame game) {
                // Game clicks from the pager are passed on only when a feedListener is set.
                if (feedListener != null) {
                    feedListener.onGameClicked(game);
                }
            }
        });

        holder.viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so neighbouring cards are not
        // inflated again on each swipe.
        holder.viewPager.setOffscreenPageLimit(2);

        holder.bound = true;
        // Visibility is decided only on this first bind, since later binds return before reaching
        // it.
        if (model.getScoresGames().isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves both large and compact holders through their shared base class.
     */
    private void bindCta(final RecyclerView.ViewHolder viewHolder, int position) {
        AppCTAModel cta = (AppCTAModel) items.get(position);

        final AppCtaViewHolder holder = (AppCtaViewHolder) viewHolder;

        holder.mainText.setText(cta.getText());
        holder.subText.setText(cta.getSub_text());
        // getSub_text must be non-null, and an empty sub-text removes its view from the layout.
        if (cta.getSub_text().isEmpty()) {
            holder.subText.setVisibility(View.GONE);
        } else {
            holder.subText.setVisibility(View.VISIBLE);
        }
        holder.button.setText(cta.getButton_text());

        String textColor = cta.getText_color();
        String subTextColor = cta.getSub_text_color();
        String buttonTextColor = cta.getButton_text_color();
        String buttonBackgroundColor = cta.getBackground_button_color();
        // A missing button fill, border or card colour defaults to fully transparent #00000000,
        // while the three text colours get no default and go straight to parsing.
        if (buttonBackgroundColor == null || buttonBackgroundColor.isEmpty()) {
            buttonBackgroundColor = "#00000000";
        }
        String buttonBorderColor = cta.getButton_border_color();
        if (buttonBorderColor == null || buttonBorderColor.isEmpty()) {
            buttonBorderColor = "#00000000";
        }
        String cardBackgroundColor = cta.getBackground_color();
        if (cardBackgroundColor == null || cardBackgroundColor.isEmpty()) {
            cardBackgroundColor = "#00000000";
        }
        boolean buttonBorder = cta.getButton_border();

        int textColorInt;
        int subTextColorInt;
        int buttonTextColorInt;
        int buttonBackgroundColorInt;
        int buttonBorderColorInt;
        int cardBackgroundColorInt;

        // The six colours are parsed as one unit. If any throws IllegalArgumentException, all six
        // switch to the app's white and primary colours and the border is forced on, so server
        // colours and fallback colours are never mixed.
        try {
            textColorInt = Color.parseColor(textColor);
            subTextColorInt = Color.parseColor(subTextColor);
            buttonTextColorInt = Color.parseColor(buttonTextColor);
            buttonBackgroundColorInt = Color.parseColor(buttonBackgroundColor);
            buttonBorderColorInt = Color.parseColor(buttonBorderColor);
            cardBackgroundColorInt = Color.parseColor(cardBackgroundColor);
        } catch (IllegalArgumentException e) {
            textColorInt = ContextCompat.getColor(activity, R.color.white);
            subTextColorInt = ContextCompat.getColor(activity, R.color.white);
            buttonTextColorInt = ContextCompat.getColor(activity, R.color.white);
            buttonBackgroundColorInt = ContextCompat.getColor(activity, R.color.colorPrimary);
            buttonBorderColorInt = ContextCompat.getColor(activity, R.color.white);
            cardBackgroundColorInt = ContextCompat.getColor(activity, R.color.colorPrimary);
            buttonBorder = true;
        }

        holder.mainText.setTextColor(textColorInt);
        holder.subText.setTextColor(subTextColorInt);
        holder.button.setTextColor(buttonTextColorInt);

        // Requires the button background to be a GradientDrawable. mutate gives this button its
        // own drawable state, so recolouring does not reach other views sharing the same resource.
        GradientDrawable background = (GradientDrawable) holder.button.getBackground().mutate();
        background.setColor(buttonBackgroundColorInt);
        // The border is 4 pixels wide when enabled, and width 0 removes the stroke while keeping
        // the colour.
        if (buttonBorder) {
            background.setStroke(4, buttonBorderColorInt);
        } else {
            background.setStroke(0, buttonBorderColorInt);
        }
        background.invalidateSelf();

        // The card colour is applied only when there is no background image. With an image, the
        // card keeps whatever colour it had before and load results are ignored.
        if (cta.getBackground_image() == null || cta.getBackground_image().isEmpty()) {
            holder.container.setCardBackgroundColor(cardBackgroundColorInt);
            holder.backgroundImage.setVisibility(View.GONE);
        } else {
            holder.backgroundImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImageWithCallback(activity, cta.getBackground_image(), holder.backgroundImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Called once when a call-to-action holder is created. Both listeners report the position at
     * click time and do nothing without a ctaListener.
     */
    private void bindCtaClicks(final AppCtaViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (ctaListener != null) {
                    ctaListener.onCloseClicked(holder.getAdapterPosition());
                }
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (ctaListener != null) {
                    ctaListener.onButtonClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    private AppCtaLargeViewHolder createLargeCtaViewHolder(View view) {
        AppCtaLargeViewHolder holder = new AppCtaLargeViewHolder(view);
        bindCtaClicks(holder);
        return holder;
    }

    private AppCtaCompactViewHolder createCtaViewHolder(View view) {
        AppCtaCompactViewHolder holder = new AppCtaCompactViewHolder(view);
        bindCtaClicks(holder);
        return holder;
    }

    /**
     * Views for one article row, looked up by id once so each bind does not search the layout
     * again.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public TextView teamNameTextView;
        public TextView websiteNameTextView;
        public TextView editorsTagTextView;
        public TextView timestampTextView;
        public TextView readyByPersonsTextView;
        public TextView headlinesTextView;
        public ImageView shareButton;
        public View topShadow, bottomShadow;
        public ProgressBar playProgress;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.image_view_play);
            teamNameTextView = itemView.findViewById(R.id.text_view_team_name);
            websiteNameTextView = itemView.findViewById(R.id.text_view_website_name);
            editorsTagTextView = itemView.findViewById(R.id.text_view_editors_tag);
            timestampTextView = itemView.findViewById(R.id.text_view_timestamp);
            readyByPersonsTextView = itemView.findViewById(R.id.text_view_ready_by_persons_names);
            headlinesTextView = itemView.findViewById(R.id.text_view_headlines);
            shareButton = itemView.findViewById(R.id.image_view_share);
            topShadow = itemView.findViewById(R.id.view_top_shadow_news_feed_image);
            bottomShadow = itemView.findViewById(R.id.view_bottom_shadow_news_feed_image);
            playProgress = itemView.findViewById(R.id.progress_bar_play_image);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar_load_more);
        }
    }

    public static class MoPubBannerViewHolder extends RecyclerView.ViewHolder {
        public MoPubView bannerView;
        /**
         * Set after the first ad request and never reset.
         */
        public boolean adLoaded = false;

        public MoPubBannerViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.mopub_ad_view_banner_news_feed_300_250);
        }
    }

    public static class LiveHubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_pager_news_feed_live_hub)
        ViewPager viewPager;

        /**
         * Marks that the pager adapter is attached; bindLiveHub checks it.
         */
        boolean bound = false;

        public LiveHubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared view lookup for both call-to-action layouts, so both layouts must contain all six
     * ids.
     */
    public static class AppCtaViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public TextView mainText;
        public TextView subText;
        public TextView button;
        public ImageView backgroundImage;
        public ImageView closeButton;

        public AppCtaViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.app_cta_container);
            mainText = itemView.findViewById(R.id.app_cta_main_text);
            subText = itemView.findViewById(R.id.app_cta_sub_text);
            button = itemView.findViewById(R.id.app_cta_button);
            backgroundImage = itemView.findViewById(R.id.app_cta_background_image);
            closeButton = itemView.findViewById(R.id.app_cta_close);
        }
    }

    /**
     * Has the same views as the base. View type 5 creates this class and type 4 the compact one,
     * and both bind through bindCta.
     */
    public static class AppCtaLargeViewHolder extends AppCtaViewHolder {

        public AppCtaLargeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AppCtaCompactViewHolder extends AppCtaViewHolder {

        public AppCtaCompactViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Positions passed to these callbacks are adapter positions taken at click time and are never
     * NO_POSITION.
     */
    public interface NewsFeedListener {
        void onGameClicked(ScoresGame game);

        void onTeamClicked(int position);

        void onShareClicked(int position);

        void onItemClicked(int position, View itemView);
    }

    public interface AppCtaListener {
        void onCloseClicked(int position);

        void onButtonClicked(int position);
    }
}
