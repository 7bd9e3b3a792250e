/*
 * Defines one shared, parameterless custom event that carries only the name
 * event_PaylahUnlinkButton.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahUnlinkClick : FullStoryCustomEvent(eventName = "event_PaylahUnlinkButton")
