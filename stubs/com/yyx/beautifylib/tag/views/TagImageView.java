// Stand-in for beautifylib's tag layer: a text overlay listing the tags, faded in by excuteTagsAnimation().
package com.yyx.beautifylib.tag.views;

import android.content.Context;
import android.widget.TextView;

public class TagImageView extends TextView {
    public TagImageView(Context context) {
        super(context);
    }

    public void excuteTagsAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(300);
    }
}
