/*
 * Holds the chat polling intervals in seconds, with defaults of 30 and 20, and from copies both
 * values out of a Setting.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.common_data.domain.Setting

data class ChatSettings(
    val trackIntervalSlowInSec: Int = 30,
    val bookingDetailsIntervalInSec: Int = 20
) {
    companion object {
        fun from(setting: Setting) = ChatSettings(
            trackIntervalSlowInSec = setting.trackIntervalSlowInSec,
            bookingDetailsIntervalInSec = setting.bookingDetailsIntervalInSec
        )
    }
}
