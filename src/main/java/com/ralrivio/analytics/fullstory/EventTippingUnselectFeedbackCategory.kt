/*
 * Defines the tipping feedback category unselect event, named by its FullStory constant, and
 * forwards the caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventTippingUnselectFeedbackCategory(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_TIPPING_UNSELECT_FEEDBACK_CATEGORY, params = params)
