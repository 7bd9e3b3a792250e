/*
 * Declares a single parameterless FullStory event for dismissing the NETS-removed success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseRemoveNetsSuccessSnackbar : FullStoryCustomEvent("event_NetsRemoveSuccessSnackbarDismissButton")
