/*
 * Defines the submit feedback event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSubmitFeedback(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SUBMIT_FEEDBACK, params = params)
