/*
 * States a chat channel connection can be in, including failure.
 */
package com.ralrivio.zigkit.iam.domain.model

enum class ChannelState {
    Connecting,
    Connected,
    Disconnected,
    Failed,
}
