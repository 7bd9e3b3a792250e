/*
 * Defines a singleton tipping feedback rating unselect event that carries only its FullStory
 * constant name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventTippingUnselectFeedbackRating : FullStoryCustomEvent(eventName = FullStory.EVENT_TIPPING_UNSELECT_FEEDBACK_RATING)
