/*
 * Declares a single parameterless FullStory custom event for switching the NETS default toggle
 * off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsDefaultToggleOff : FullStoryCustomEvent("event_NetsDefaultToggleOff")
