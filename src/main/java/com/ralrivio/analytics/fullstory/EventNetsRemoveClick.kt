/*
 * Declares a single parameterless FullStory custom event for the NETS remove action being chosen.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsRemoveClick : FullStoryCustomEvent("event_NetsRemove")
