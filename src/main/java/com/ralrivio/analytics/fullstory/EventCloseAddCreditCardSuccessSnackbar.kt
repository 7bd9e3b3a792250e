/*
 * Declares a single parameterless FullStory event for dismissing the card-added success snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseAddCreditCardSuccessSnackbar : FullStoryCustomEvent("event_CardAddSuccessSnackbarDismissButton")
