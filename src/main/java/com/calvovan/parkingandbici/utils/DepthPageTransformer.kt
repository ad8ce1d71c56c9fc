package com.calvovan.parkingandbici.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * This is the smallest size of the leaving page, reached at position 1.
 */
private const val MIN_SCALE = 0.75f

/**
 * Page transition: the page leaving to the right fades out and shrinks behind the incoming one,
 * while the page moving left slides as usual.
 */
class DepthPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        view.apply {
            val pageWidth = width
            when {
                position < -1 -> { // [-Infinity,-1) off-screen to the left
                    alpha = 0f
                }
                position <= 0 -> { // [-1,0] default slide to the left
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                position <= 1 -> { // (0,1] fade out, counter the slide and scale down
                    alpha = 1 - position
                    // This cancels the pager's own slide so the page stays in place as it shrinks.
                    // translationZ -1 keeps it under the incoming page.
                    translationX = pageWidth * -position
                    translationZ = -1f
                    // The scale is linear from 1 at position 0 to MIN_SCALE at 1, e.g. position
                    // 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
                    val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
                else -> { // (1,+Infinity] off-screen to the right
                    alpha = 0f
                }
            }
        }
    }
}
