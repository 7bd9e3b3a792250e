/*
 * Pairs one message with the viewer to derive ownership flags.
 */
package com.ralrivio.zigkit.iam.ui.state

import com.ralrivio.zigkit.iam.ui.model.DisplayMessage
import com.ralrivio.zigkit.iam.ui.model.DisplayUser

/**
 * Default isMine compares viewer and sender ids unless passed.
 */
data class MessageItemState(
    val message: DisplayMessage = DisplayMessage(),
    val currentUser: DisplayUser? = null,
    val isMine: Boolean = currentUser?.id == message.sender.id
) {

    val isMineWithError: Boolean
        get() = isMine && message.status == DisplayMessage.Status.SendError

    /**
     * Own messages in any status except Sending, including SendError.
     */
    val isMineNotSending: Boolean
        get() = isMine && message.status != DisplayMessage.Status.Sending
}
