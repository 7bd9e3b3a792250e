package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback.compose

import androidx.compose.runtime.Composable

/**
 * Each lambda is built once, on first access to the object, and reused by every caller.
 */
object ComposableSingletonsPostFeedbackContentKt {
    // PostFeedbackContent with both flags set; the third argument keeps its default
    internal val lambda_1: @Composable () -> Unit = {
        PostFeedbackContent(true, true)
    }

    // PostFeedbackContent with both flags cleared; the third argument keeps its default
    internal val lambda_2: @Composable () -> Unit = {
        PostFeedbackContent(false, false)
    }
}
