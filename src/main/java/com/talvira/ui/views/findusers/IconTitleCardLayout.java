/*
 * Card with an icon and a title, inflated and bound in the constructor, whose setters write
 * straight into the two bound views. Subclasses set both values right after calling super.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;

public class IconTitleCardLayout extends CardView {

    @BindView(R.id.image_view_icon)
    ImageView mIconImageView;

    @BindView(R.id.text_view_title)
    TextView mTitleTextView;

    public IconTitleCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.card_layout_icon_title, this, true);
        ButterKnife.bind(this, this);
    }

    public void setIcon(int iconResourceId) {
        mIconImageView.setImageResource(iconResourceId);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    /**
     * Resolves the resource through the context first; an id with no string resource makes
     * getString throw.
     */
    public void setTitleText(int textResourceId) {
        mTitleTextView.setText(getContext().getString(textResourceId));
    }
}
