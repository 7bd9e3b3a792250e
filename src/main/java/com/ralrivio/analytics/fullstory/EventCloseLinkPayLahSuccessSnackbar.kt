/*
 * Declares a single parameterless FullStory event for dismissing the PayLah-linked success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseLinkPayLahSuccessSnackbar : FullStoryCustomEvent("event_PaylahAddSuccessSnackbarDismissButton")
