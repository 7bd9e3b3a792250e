/*
 * Declares a single parameterless FullStory event for dismissing the payment-onboarding success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClosePayOnboardSuccessSnackbar : FullStoryCustomEvent("event_PayOnboardSuccessSnackbarDismissButton")
