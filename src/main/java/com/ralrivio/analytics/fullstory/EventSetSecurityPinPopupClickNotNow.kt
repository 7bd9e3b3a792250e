/*
 * Defines a singleton security PIN popup "not now" click event, named by its FullStory constant,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSetSecurityPinPopupClickNotNow : FullStoryCustomEvent(eventName = FullStory.EVENT_CLICK_SET_SECURITY_PIN_NOT_NOW)
