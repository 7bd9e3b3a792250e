/*
 * Defines a singleton event that reports under event_ProfileSwitchRideSelectionPage rather than a
 * name like "Changed".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventProfileSwitchRideSelectionChanged : FullStoryCustomEvent(eventName = "event_ProfileSwitchRideSelectionPage")
