/*
 * Defines the tipping send tip success event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventTippingSendTipSuccess(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_TIPPING_SEND_TIP_SUCCESS, params = params)
