/*
 * Declares a single parameterless FullStory custom event for switching the NETS default toggle on.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsDefaultToggleOn : FullStoryCustomEvent("event_NetsDefaultToggleOn")
