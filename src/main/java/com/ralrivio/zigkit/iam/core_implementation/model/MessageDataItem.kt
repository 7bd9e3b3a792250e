package com.ralrivio.zigkit.iam.core_implementation.model

import kotlinx.serialization.Serializable

/**
 * Data model of message.
 */
@Serializable
data class MessageDataItem(
    /**
     * Id of message
     */
    val messageId: String? = null,

    /**
     * Content
     */
    val content: String? = null,

    /**
     * Status
     */
    val status: String? = null,

    /**
     * Channel
     */
    val channel: String? = null,

    /**
     * userId
     */
    val userId: String? = null,

    /**
     * Type of message.
     */
    val type: String? = null,

    /**
     * Created time
     */
    val createdTime: Double? = null
)
