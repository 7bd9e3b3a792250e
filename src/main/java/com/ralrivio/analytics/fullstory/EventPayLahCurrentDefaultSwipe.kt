/*
 * Defines a singleton event named exactly event_PaLahCurrentDefaultSwipe, without the "y" of the
 * other names.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahCurrentDefaultSwipe : FullStoryCustomEvent(eventName = "event_PaLahCurrentDefaultSwipe")
