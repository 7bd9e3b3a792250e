/*
 * Defines the verify email success event, named by its FullStory constant, with the caller's
 * params forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventVerifyEmailSuccess(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_VERIFY_EMAIL_SUCCESS, params = params)
