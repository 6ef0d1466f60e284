/*
 * A base custom view that holds a progress value, a text colour, a background colour and one
 * anti-aliased Paint for subclasses to draw with. On each draw it first recomputes the drawable
 * width and height, then calls drawProgress and after it drawText. Both of those hooks are empty
 * here, so a subclass supplies the actual drawing. Every setter stores its value and calls
 * invalidate, so any change is drawn on the next frame.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.myapp.happy.R;

public class BaseProgressBar extends View {

    /**
     * No clamping is applied, so any int passed to setProgress or read from XML is stored as is.
     */
    protected int progress;
    protected int textColor;
    protected int backgroundColor;
    protected Paint paint;

    protected float width;
    protected float height;

    /**
     * No attributes are read here, so progress stays 0 and both colours stay 0, which is fully
     * transparent, until the setters are called.
     */
    public BaseProgressBar(Context context) {
        super(context);

        initPaint();
    }

    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initPaint();
    }

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initPaint();
    }

    /**
     * Defaults are progress 0, an opaque light grey background and opaque white text. The
     * TypedArray is recycled only after all three reads.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.baseProgressBar);
        progress = type.getInteger(R.styleable.baseProgressBar_bp_progress, 0);
        backgroundColor = type.getColor(R.styleable.baseProgressBar_bp_backgroundColor, 0xfff4f4f4);
        textColor = type.getColor(R.styleable.baseProgressBar_bp_textColor, 0xffffffff);
        setProgress(progress);
        type.recycle();
    }

    /**
     * If a Paint already exists it is reset rather than replaced, so the same instance stays
     * shared by both draw hooks.
     */
    protected void initPaint() {
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(true);
    }

    protected void getDimension() {
        // The width is 40dp narrower than the view. For example, a 1080px view at density 3 gives
        // 1080 - 120 = 960.
        width = getWidth() - ConvertUtils.dp2px(40);
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDimension();

        // Saving and restoring the canvas keeps any transform or clip set by the hooks from
        // leaking past this view. Because progress is drawn first, the text lands on top of it.
        int saveCount = canvas.save();
        drawProgress(canvas);
        drawText(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void drawText(Canvas canvas) {

    }

    public void drawProgress(Canvas canvas) {

    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * super is not called, so only the field changes and the View's own background is left
     * untouched.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
