package com.calvovan.parkingandbici.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Small view animations shared by the lists and the detail screens.
 */
object AnimationUtils {

    /**
     * Grows the text from half size to its own size.
     */
    fun animateScaleText(context: Context, textView: TextView) {
        // The text scales from 50% to full size over 300 ms around its centre.
        textView.startAnimation(scaleAnimation(0.5f))
    }

    /**
     * Fades the text in.
     */
    fun animateCrossFadeText(context: Context, textView: TextView) {
        textView.startAnimation(
            android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        )
    }

    /**
     * Counts the text up from initialValue to finalValue.
     */
    fun animateTextView(initialValue: Int, finalValue: Int, textView: TextView) {
        // The text counts in whole steps over 1 s, so 0 to 20 shows 0 … 20. A finalValue below
        // initialValue counts down.
        val animator = ValueAnimator.ofInt(initialValue, finalValue)
        animator.duration = 1000
        animator.addUpdateListener { textView.text = it.animatedValue.toString() }
        animator.start()
    }

    /**
     * Shows the favourite button filled (isFavorite) or empty, with a small pop.
     */
    fun animateFab(isFavorite: Boolean, fab: FloatingActionButton, context: Context) {
        // The icon is set first, so the 70% to 100% pop shows the new state.
        fab.setImageResource(
            if (isFavorite) android.R.drawable.star_big_on else android.R.drawable.star_big_off
        )
        fab.startAnimation(scaleAnimation(0.7f))
    }

    /**
     * Both axes use the same scale, with the pivot at half the view's own width and height, over
     * 300 ms.
     */
    private fun scaleAnimation(from: Float): Animation =
        ScaleAnimation(
            from, 1f, from, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply { duration = 300 }
}
