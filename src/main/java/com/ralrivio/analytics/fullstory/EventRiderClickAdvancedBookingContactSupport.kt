/*
 * Defines one shared, parameterless event named rider_click_advanced_booking_contact_support that
 * leaves every other setting at the superclass default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickAdvancedBookingContactSupport : FullStoryCustomEvent(eventName = "rider_click_advanced_booking_contact_support")
