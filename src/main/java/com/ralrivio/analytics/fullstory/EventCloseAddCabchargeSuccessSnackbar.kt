/*
 * Single shared, parameterless FullStory custom event sent under the name
 * "event_CabchargeAddSuccessSnackbarDismissButton".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCloseAddCabchargeSuccessSnackbar : FullStoryCustomEvent(
    eventName = "event_CabchargeAddSuccessSnackbarDismissButton"
)
