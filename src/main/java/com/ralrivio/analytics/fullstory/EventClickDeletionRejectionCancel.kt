/*
 * Defines the deletion rejection cancel click event, named by its FullStory constant, and hands
 * the jsonParams map to the base as params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickDeletionRejectionCancel(jsonParams: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CLICK_DELETION_REJECTION_CANCEL, params = jsonParams)
