package com.ralrivio.zigkit.iam.core_implementation.model

import kotlinx.serialization.Serializable

/**
 * Message action data
 */
@Serializable
data class MessageActionDataItem(
    /**
     * Message Id
     */
    val messageId: String? = null,

    /**
     * Message Status
     */
    val messageStatus: String? = null
)
