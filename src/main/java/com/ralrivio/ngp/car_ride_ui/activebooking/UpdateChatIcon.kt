/*
 * Shows the new-message chat icon on the chat button when hasNewMessage is true, and the plain
 * chat icon otherwise.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_ui.R

internal fun ActiveBookingFragment.updateChatIcon(hasNewMessage: Boolean) {
    binding.nsvDetails.btnChat.setIconResource(
        if (hasNewMessage) {
            R.drawable.ic_chat_now_new_message
        } else {
            R.drawable.ic_chat_now
        }
    )
}
