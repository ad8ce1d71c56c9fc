// Stand-in for race604's WaveDrawable (com.race604.drawable:wave), which no Maven repository
// reachable here serves: the detail screens show their loading progress with it.
package com.race604.drawable.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws an image filled up to a wavy water line: the part below the line is shown. While
 * indeterminate the line rises and falls and the wave runs sideways at the speed set.
 */
public class WaveDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    /** Time for the water line to go from empty to full (then back). */
    private static final long LEVEL_DURATION = 5000;

    /** Horizontal distance between two points of the drawn wave, in pixels. */
    private static final int WAVE_POINT_STEP = 4;

    private final Drawable mDrawable;

    private final Path mWavePath = new Path();

    /** Pixels the wave moves sideways per animation frame. */
    private int mWaveStep;

    /** Sideways shift of the wave, from 0 to one wave length. */
    private float mWaveOffset;

    /** Height of the water line, from 0 (empty) to 1 (full). */
    private float mProgress;

    private ValueAnimator mAnimator;

    public WaveDrawable(Context context, int imgRes) {
        mDrawable = context.getDrawable(imgRes);
    }

    /** Sets how many pixels the wave moves per frame (at most half the image's width). */
    public void setWaveSpeed(int step) {
        mWaveStep = step;
    }

    /** Starts or stops the moving water line. */
    public void setIndeterminate(boolean indeterminate) {
        if (indeterminate && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(LEVEL_DURATION);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(this);
            mAnimator.start();
        } else if (!indeterminate && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mProgress = (float) animation.getAnimatedValue();
        int waveLength = getBounds().width();
        if (waveLength > 0) {
            mWaveOffset = (mWaveOffset + Math.min(mWaveStep, waveLength / 2)) % waveLength;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // The amplitude is fixed at a twentieth of the height and the wave length at the width,
        // whereas race604's drawable lets callers set both.
        float amplitude = bounds.height() / 20f;
        float waveLength = bounds.width();
        float level = bounds.bottom - mProgress * bounds.height();
        mWavePath.reset();
        mWavePath.moveTo(bounds.left, bounds.bottom);
        for (int x = bounds.left; x <= bounds.right + WAVE_POINT_STEP; x += WAVE_POINT_STEP) {
            double angle = 2 * Math.PI * (x - bounds.left + mWaveOffset) / waveLength;
            mWavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        mWavePath.lineTo(bounds.right + WAVE_POINT_STEP, bounds.bottom);
        mWavePath.close();

        int saveCount = canvas.save();
        canvas.clipPath(mWavePath);
        mDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Level changes are not handled, so setLevel leaves the water line where it is, unlike
     * race604's drawable, which fills to the level.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        mDrawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
