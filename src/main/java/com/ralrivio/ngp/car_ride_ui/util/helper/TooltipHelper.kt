package com.ralrivio.ngp.car_ride_ui.util.helper

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.ngp.car_ride_ui.R
import com.ft.sdk.FTAutoTrack
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class TooltipHelper {
    companion object {
        /**
         * Creates a FancyShowCaseView tooltip with either default or custom layout
         * @param activity The activity context
         * @param view The target view to highlight
         * @param context The context for resources
         * @param customLayoutRes Optional custom layout resource. If null, uses default layout
         * @param onCustomViewInflated Optional callback for when custom view is inflated
         * @param backgroundColor Background color resource
         * @param focusShape Focus shape type
         * @param delay Delay before showing
         * @param roundRectRadius Corner radius in dp
         * @param borderColor Border color resource
         * @param borderSize Border size
         * @return FancyShowCaseView instance
         */
        fun createTooltip(
            activity: Activity,
            view: View,
            context: Context,
            customLayoutRes: Int? = null,
            onCustomViewInflated: ((View) -> Unit)? = null,
            backgroundColor: Int = R.color.black_40,
            focusShape: FocusShape = FocusShape.ROUNDED_RECTANGLE,
            delay: Long = 200,
            roundRectRadius: Float = 8f,
            borderColor: Int? = null,
            borderSize: Int = 3,
            enableFocusAnimation: Boolean = false,
            closeOnTouch: Boolean = false,
            onDismiss: (() -> Unit)? = null
        ): FancyShowCaseView {
            // The Long delay is narrowed with toInt(), so values above Int.MAX_VALUE wrap around.
            // The corner radius is given in dp and converted to pixels for this context.
            val fancyShowCaseView = FancyShowCaseView.Builder(activity)
                .e(delay.toInt())
                .l(view)
                .a(
                    ContextCompat.getColor(
                        context,
                        backgroundColor
                    )
                )
                .n(
                    focusShape
                )
                .m(1.2)
                .m(0.98)
                .i(true)
                .h(true)
                .o(roundRectRadius.dpToPixels(context))
                .c(closeOnTouch)

            // The listener is registered only when a callback is given. Dismissing and skipping
            // both call the same callback, and the id is ignored, so callers cannot tell the two
            // apart.
            if (onDismiss != null) {
                fancyShowCaseView.g(
                    object : DismissListener {
                        override fun onDismiss(id: String) {
                            onDismiss()
                        }

                        override fun onSkipped(id: String) {
                            onDismiss()
                        }
                    }
                )
            }

            // The border colour and borderSize are applied only when borderColor is non-null.
            // Otherwise borderSize has no effect.
            borderColor?.let { color ->
                fancyShowCaseView
                    .j(
                        ContextCompat.getColor(
                            context,
                            color
                        )
                    )
                    .k(borderSize)
            }

            // This call happens only when enableFocusAnimation is false, which is the default.
            if (!enableFocusAnimation) {
                fancyShowCaseView.f()
            }

            // Without customLayoutRes, onCustomViewInflated is never invoked.
            customLayoutRes?.let { layoutRes ->
                fancyShowCaseView
                    .d(
                        layoutRes,
                        object : OnViewInflateListener {
                            override fun onViewInflated(view: View) {
                                // Here `this` is the anonymous listener, so the tracked class is
                                // the listener's class, not the activity's. Tracking runs before
                                // the caller's callback.
                                FTAutoTrack.trackViewOnClick(this::class.java, view)

                                onCustomViewInflated?.invoke(view)
                            }
                        }
                    )
            }

            return fancyShowCaseView.b()
        }
    }
}
