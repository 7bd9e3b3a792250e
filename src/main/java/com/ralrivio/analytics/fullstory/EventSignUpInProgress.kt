/*
 * Defines a singleton sign up in progress event that carries only its FullStory constant name,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSignUpInProgress : FullStoryCustomEvent(eventName = FullStory.EVENT_SIGN_UP_IN_PROGRESS)
