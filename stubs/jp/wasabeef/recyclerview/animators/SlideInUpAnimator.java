// Stands in for SlideInUpAnimator of jp.wasabeef:recyclerview-animators, whose served build is Kotlin
// and would bring kotlin-stdlib: on androidx DefaultItemAnimator, added items slide up into place
// while fading in; removals, moves and changes animate as in DefaultItemAnimator.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added items wait in pendingAdds until runPendingAnimations starts them after a delay of the
 * remove duration plus the longer of the move and change durations, counting only the kinds that
 * are pending, and runningAdds keeps isRunning and endAnimations aware of adds in flight. Removals
 * fade out as in DefaultItemAnimator, unlike the library's SlideInUpAnimator, which slides removed
 * items down while fading them out.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private boolean removalsPending;
    private boolean movesPending;
    private boolean changesPending;

    /**
     * Starts the item one item-height below its place and transparent; runPendingAnimations
     * slides it up.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        holder.itemView.setAlpha(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        removalsPending = true;
        return super.animateRemove(holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean animates = super.animateMove(holder, fromX, fromY, toX, toY);
        movesPending |= animates;
        return animates;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        changesPending |= oldHolder != newHolder;
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    /**
     * As in DefaultItemAnimator, additions start once removals are done and moves and changes
     * have run.
     */
    @Override
    public void runPendingAnimations() {
        long delay = 0;
        if (!pendingAdds.isEmpty() && (removalsPending || movesPending || changesPending)) {
            delay = (removalsPending ? getRemoveDuration() : 0)
                    + Math.max(movesPending ? getMoveDuration() : 0, changesPending ? getChangeDuration() : 0);
        }
        removalsPending = false;
        movesPending = false;
        changesPending = false;
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            animateAddImpl(holder, delay);
        }
        pendingAdds.clear();
    }

    private void animateAddImpl(final RecyclerView.ViewHolder holder, long delay) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        runningAdds.add(holder);
        animation.translationY(0f).alpha(1f).setDuration(getAddDuration()).setStartDelay(delay)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.setListener(null);
                        animation.setStartDelay(0);
                        runningAdds.remove(holder);
                        dispatchAddFinished(holder);
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (pendingAdds.remove(item)) {
            item.itemView.setTranslationY(0f);
            item.itemView.setAlpha(1f);
            dispatchAddFinished(item);
        }
        // Cancelling a running add ends it through its listener.
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = pendingAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingAdds.remove(i);
            holder.itemView.setTranslationY(0f);
            holder.itemView.setAlpha(1f);
            dispatchAddFinished(holder);
        }
        for (int i = runningAdds.size() - 1; i >= 0; i--) {
            runningAdds.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !runningAdds.isEmpty() || super.isRunning();
    }
}
