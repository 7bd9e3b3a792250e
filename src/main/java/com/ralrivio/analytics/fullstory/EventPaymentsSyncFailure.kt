/*
 * Defines the payments sync failure event, named by its FullStory constant, and passes the
 * jsonParams map to the base as params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPaymentsSyncFailure(jsonParams: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_PAYMENTS_SYNC_FAILURE, params = jsonParams)
