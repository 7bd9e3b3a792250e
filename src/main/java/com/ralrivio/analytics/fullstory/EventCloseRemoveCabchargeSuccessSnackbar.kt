/*
 * Declares a single parameterless FullStory event for dismissing the Cabcharge-removed success
 * snackbar.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseRemoveCabchargeSuccessSnackbar : FullStoryCustomEvent("event_CabchargeRemoveSuccessSnackbarDismissButton")
