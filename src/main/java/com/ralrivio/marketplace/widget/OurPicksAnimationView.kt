/*
 * Lottie animation view that sets its animation to the ourpicks_animation raw resource during
 * construction, whether built from code or XML.
 */
package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.ralrivio.marketplace.R

class OurPicksAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        setAnimation(R.raw.ourpicks_animation)
    }
}
