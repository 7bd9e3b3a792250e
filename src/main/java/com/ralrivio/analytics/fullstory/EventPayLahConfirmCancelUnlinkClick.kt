/*
 * Defines a parameterless singleton event named event_PaylahCancelPopupButton, which is reused on
 * every send.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahConfirmCancelUnlinkClick : FullStoryCustomEvent(eventName = "event_PaylahCancelPopupButton")
