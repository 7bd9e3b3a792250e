/*
 * Defines a singleton car selection page view event that carries only its FullStory constant name,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderViewCarSelectionPage : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_CAR_SELECTION_PAGE)
