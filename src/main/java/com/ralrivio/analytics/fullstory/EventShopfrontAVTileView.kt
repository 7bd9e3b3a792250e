/*
 * Defines the shopfront AV tile view event, named by the EVENT_SF_AV_TILE_VIEW constant, with
 * caller params forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventShopfrontAVTileView(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SF_AV_TILE_VIEW, params = params)
