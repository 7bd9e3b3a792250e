/*
 * Groups the booking, channel, auth key and user for one chat.
 */
package com.ralrivio.zigkit.iam.domain.model

data class ChatChannelInfo(
    val bookingRefId: String,
    val channelId: String,
    val authKey: String,
    val user: User,
)
