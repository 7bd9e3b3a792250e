/*
 * Declares a single parameterless FullStory event for dismissing the PayLah-removed success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseUnlinkPayLahSuccessSnackbar : FullStoryCustomEvent("event_PaylahRemoveSuccessSnackbarDismissButton")
