/*
 * Draws a horizontal progress bar as a rounded track in the bottom third of the view, a gradient
 * fill up to the current percentage, and a round knob at the fill's end. Above it sit a bubble
 * image and the percentage text, and both follow the knob. getDimension recomputes the fill edge,
 * bar height and text size from the view's width, height and progress. drawProgress and drawText
 * read those fields, so it has to run before them. Colours come from XML attributes or the
 * setters.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;

public class MyProgressBar extends BaseProgressBar {

    /**
     * 渐变起始颜色
     */
    protected int startFillColor;
    /**
     * 渐变结束颜色
     */
    protected int endFillColor;

    private float progressHeight;
    protected float progressWidth;
    private float textSize;
    private int arrowPointColor;
    private int arrowBackgroundPointColor;
    private int arrowInnerPointColor;

    /**
     * When the view is built from code, init is skipped, so every colour field stays 0 (fully
     * transparent) until a setter assigns it.
     */
    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each unset attribute falls back to an opaque default. Both gradient ends default to the same
     * colour, which gives a solid fill. The TypedArray is recycled once all five values are read.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        startFillColor = typedArray.getColor(R.styleable.MyProgressBar_mp_startFillColor, 0xffff0000);
        endFillColor = typedArray.getColor(R.styleable.MyProgressBar_mp_endFillColor, 0xffff0000);
        arrowPointColor = typedArray.getColor(R.styleable.MyProgressBar_mp_arrowPointColor, 0xff0E5DC1);
        arrowInnerPointColor = typedArray.getColor(R.styleable.MyProgressBar_mp_arrowInnerPointColor, 0xff5397F6);
        arrowBackgroundPointColor = typedArray.getColor(R.styleable.MyProgressBar_mp_arrowBackgroundPointColor, 0xFFFFFFFF);
        typedArray.recycle();
    }

    @Override
    protected void getDimension() {
        super.getDimension();
        progressHeight = height/3f;
        // progressWidth is the x of the fill's right edge. Progress maps onto the span between the
        // 40dp left inset and the full width. At density 1 with width 340: progress 0 gives 40,
        // progress 50 gives 0.5*300+40=190, and progress 100 gives 340.
        progressWidth = (float) ((progress / 100.0) * (width - ConvertUtils.dp2px(40))) +  ConvertUtils.dp2px(40);
        textSize = ConvertUtils.sp2px(14);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        // When the fill edge lies left of half the bar height minus 2dp, only the track and the
        // dot in its rounded right end are drawn, with no fill.
        if (progressWidth < progressHeight/2 - ConvertUtils.dp2px(2)){
            paint.setColor(backgroundColor);
            RectF rectF = new RectF( ConvertUtils.dp2px(40), height-progressHeight, width,height);
            canvas.drawRoundRect(rectF, progressHeight/2,progressHeight/2, paint);
            paint.setColor(arrowBackgroundPointColor);
            canvas.drawCircle(width-progressHeight/2,height-progressHeight/2,progressHeight/2 -  ConvertUtils.dp2px(5.5f),paint);
        }
        else if (progressWidth > progressHeight/2 - ConvertUtils.dp2px(2)){
            paint.setColor(backgroundColor);
            RectF rectF = new RectF( ConvertUtils.dp2px(40), height-progressHeight, width,height);
            canvas.drawRoundRect(rectF, progressHeight/2,progressHeight/2, paint);
            paint.setColor(arrowBackgroundPointColor);
            canvas.drawCircle(width-progressHeight/2,height-progressHeight/2,progressHeight/2-ConvertUtils.dp2px(5.5f),paint);
            // The gradient shader stays on the shared paint until initPaint. Both inner branches
            // call initPaint right after this fill.
            paint.setShader(getShader(progressWidth));
            RectF progressRect = new RectF( ConvertUtils.dp2px(40), height-progressHeight, progressWidth,height);
            canvas.drawRoundRect(progressRect, progressHeight/2,progressHeight/2, paint);
            // The knob is drawn only once the fill spans at least one bar height past the inset,
            // so its circle fits inside the fill. With a 30px bar and a 40px inset, that means
            // progressWidth of 70 or more. The outer radius (h/2-4dp) and inner radius (h/2-5.5dp)
            // leave a 1.5dp ring in arrowPointColor.
            if (progressWidth >= progressHeight + ConvertUtils.dp2px(40)){
                initPaint();
                paint.setColor(arrowPointColor);
                canvas.drawCircle(progressWidth-progressHeight/2,height-progressHeight/2,progressHeight /2- ConvertUtils.dp2px(4f),paint);
                paint.setColor(arrowInnerPointColor);
                canvas.drawCircle(progressWidth-progressHeight/2,height-progressHeight/2,progressHeight /2- ConvertUtils.dp2px(5.5f),paint);
            }
            else {
                initPaint();
            }
        }
        else {
            // Reached only when progressWidth exactly equals half the bar height minus 2dp. It
            // draws the fill and the knob with no track.
            paint.setShader(getShader(progressWidth));
            RectF progressRect = new RectF( ConvertUtils.dp2px(40), height-progressHeight, progressWidth,height);
            canvas.drawRoundRect(progressRect, progressHeight/2,progressHeight/2, paint);
            initPaint();
            paint.setColor(arrowPointColor);
            canvas.drawCircle(progressWidth-progressHeight/2,height-progressHeight/2,progressHeight / 2- ConvertUtils.dp2px(4),paint);
            paint.setColor(arrowInnerPointColor);
            canvas.drawCircle(progressWidth-progressHeight/2,height-progressHeight/2,progressHeight / 2- ConvertUtils.dp2px(5.5f),paint);
        }
        // The bubble is drawn last so that it sits over the bar.
        drawFloatRect(canvas);

    }

    private void drawFloatRect(Canvas canvas) {
        // The resource is decoded again on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.tankuang_jindutiao_baifenbi);
        int bmpWidth=bitmap.getWidth();
        int bmpHeight=bitmap.getHeight();
        // The same factor is applied to both axes, so the bubble is 40dp wide and keeps its aspect
        // ratio. A 120px image at density 2 scales by 80.5/120.
        float wScale=dip2px(40,true) / bmpWidth;
        Matrix matrix=new Matrix();
        matrix.postScale(wScale, wScale);

        Bitmap bitmapScale=Bitmap.createBitmap(bitmap,0,0,bmpWidth,bmpHeight,matrix,true);
        initPaint();
        // Past the threshold, the bubble's left edge is the knob's centre x. Otherwise it stays
        // pinned at the inset. It is always drawn at the top of the view.
        if (progressWidth >= ConvertUtils.dp2px(40) + progressHeight/2){
            canvas.drawBitmap(bitmapScale,progressWidth-progressHeight/2, 0, paint);
        }else {
            canvas.drawBitmap(bitmapScale, ConvertUtils.dp2px(40), 0, paint);
        }

    }

    /**
     * Adds 0.5 but doesn't truncate, so 40dp at density 2 returns 80.5. scale is not read.
     */
    public static float dip2px(float dpValue, boolean scale) {
        final float scaleValue = MyApplication.context.getResources().getDisplayMetrics().density;
        return dpValue*scaleValue+0.5f;
    }
    
    @Override
    public void drawText(Canvas canvas) {
        initPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(progress + "%");
        // This threshold matches the bubble's, so the label moves with the bubble. With
        // progressWidth 190, a 20px knob radius and 30px-wide text at density 1, x=190-15+14=189.
        // Before the threshold, it sits fixed at 53dp, 13dp past the inset. The baseline is always
        // 16dp from the top.
        if (progressWidth >= ConvertUtils.dp2px(40) + progressHeight/2){
            canvas.drawText(progress + "%", progressWidth - textWidth/2 + ConvertUtils.dp2px(14), ConvertUtils.dp2px(16), paint);
        }else {
            canvas.drawText(progress + "%", ConvertUtils.dp2px(53), ConvertUtils.dp2px(16), paint);
        }
    }
    
    protected Shader getShader(float progressWidth) {
        float[] positions = new float[]{0.0f, 1.0f};
        int[] colors = new int[2];
        colors[0] = startFillColor;
        colors[1] = endFillColor;
        // The gradient runs from x=0, not from the 40dp inset, so the visible fill begins partway
        // into the colour span and ends at endFillColor at the fill edge.
        return new LinearGradient(0, 0, progressWidth, 0, colors, positions, Shader.TileMode.MIRROR);
    }

    /**
     * None of the setters redraws the view, so a new colour appears only on the next draw.
     */
    public void setStartFillColor(int startFillColor) {
        this.startFillColor = startFillColor;
    }

    public void setEndFillColor(int endFillColor) {
        this.endFillColor = endFillColor;
    }

    public void setArrowPointColor(int arrowPointColor) {
        this.arrowPointColor = arrowPointColor;
    }

    public void setArrowBackgroundPointColor(int arrowBackgroundPointColor) {
        this.arrowBackgroundPointColor = arrowBackgroundPointColor;
    }

    public void setArrowInnerPointColor(int arrowInnerPointColor) {
        this.arrowInnerPointColor = arrowInnerPointColor;
    }
}
