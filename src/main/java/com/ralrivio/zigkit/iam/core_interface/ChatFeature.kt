/*
 * Suspending operations on one conversation: loading history, sending text or attachments,
 * updating a message's status, refreshing, deleting, and saving a draft.
 */
package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.Message

interface ChatFeature {
    suspend fun loadChatHistory()
    suspend fun sendMessage(text: String)
    /**
     * Text is nullable here, unlike sendMessage.
     */
    suspend fun sendMessageWithAttachments(text: String?, attachments: List<Attachment>)
    suspend fun updateMessageStatus(messageId: String, status: Message.Status)
    suspend fun refreshMessages()
    suspend fun deleteMessage(messageId: String)
    suspend fun saveDraft(text: String)
}
