/*
 * Declares a single parameterless FullStory event for dismissing the card-removed success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseRemoveCreditCardSuccessSnackbar : FullStoryCustomEvent("event_CardRemoveSuccessSnackbarDismissButton")
