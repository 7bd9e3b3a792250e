/*
 * Defines the deletion rejection event, named by its FullStory constant, and passes the jsonParams
 * map on to the base as params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventDeletionRejection(jsonParams: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_DELETION_REJECTION, params = jsonParams)
