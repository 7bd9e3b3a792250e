/*
 * Groups a channel name with the user id and auth key.
 */
package com.ralrivio.ngp.common_data.domain

data class MessageToken(
    val channelName: String,
    val pubnubUserId: String,
    val authKey: String
)
