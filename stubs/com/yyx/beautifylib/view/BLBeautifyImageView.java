// Stand-in for beautifylib's image-with-tags view: an ImageView (loaded with Glide) under a TagImageView overlay.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yyx.beautifylib.tag.views.TagImageView;

import java.util.List;

public class BLBeautifyImageView extends FrameLayout {
    private final ImageView image;
    private final TagImageView tags;

    public BLBeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tags = new TagImageView(context);
        tags.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(tags, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(String path) {
        Glide.with(getContext()).load(path).into(image);
    }

    public void setTagModelList(List<String> tagList) {
        tags.setText(TextUtils.join("  ", tagList));
    }

    public TagImageView getTagImageView() {
        return tags;
    }
}
