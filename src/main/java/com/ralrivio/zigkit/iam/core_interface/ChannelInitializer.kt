/*
 * Contract for joining, checking, leaving and disconnecting chat channels, each named by a channel
 * ID.
 */
package com.ralrivio.zigkit.iam.core_interface

interface ChannelInitializer {
    fun joinChannel(channelID: String)
    fun isConnected(): Boolean
    fun isChannelConnected(channelID: String): Boolean
    fun leaveChannel(channelID: String)
    fun disconnect(channelID: String)
}
