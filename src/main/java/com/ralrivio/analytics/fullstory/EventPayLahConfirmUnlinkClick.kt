/*
 * Defines a parameterless singleton event named event_PaylahRemovePopupButton, which is reused on
 * every send.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahConfirmUnlinkClick : FullStoryCustomEvent(eventName = "event_PaylahRemovePopupButton")
