/*
 * Declares a single parameterless FullStory event for dismissing the NETS-added success snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseAddNetsSuccessSnackbar : FullStoryCustomEvent("event_NetsAddSuccessSnackbarDismissButton")
