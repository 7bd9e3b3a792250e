/*
 * Defines a singleton security PIN popup shown event, named by the EVENT_SET_SECURITY_PIN
 * constant, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSetSecurityPinPopupShown : FullStoryCustomEvent(eventName = FullStory.EVENT_SET_SECURITY_PIN)
