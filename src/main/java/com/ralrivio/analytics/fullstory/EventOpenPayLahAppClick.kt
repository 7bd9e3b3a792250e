/*
 * Defines one shared, parameterless event whose single argument is the name
 * event_PaylahOpenButton.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventOpenPayLahAppClick : FullStoryCustomEvent(eventName = "event_PaylahOpenButton")
