/*
 * Holds one queued retry: the message, its id and the attempt count.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.domain.model.Message

internal data class MessageRetryItem(
    val id: String,
    val message: Message,
    val attempts: Int
)
