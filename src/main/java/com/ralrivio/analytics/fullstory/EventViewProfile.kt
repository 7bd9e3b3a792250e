/*
 * Defines a singleton custom event named event_ViewProfile, keeping the base class's other
 * defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventViewProfile: FullStoryCustomEvent("event_ViewProfile")
