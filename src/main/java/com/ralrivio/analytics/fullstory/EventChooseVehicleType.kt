/*
 * Defines the vehicle type choice event, named by its FullStory constant, with caller params
 * passed through to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventChooseVehicleType(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CHOOSE_VEHICLE_TYPE, params = params)
