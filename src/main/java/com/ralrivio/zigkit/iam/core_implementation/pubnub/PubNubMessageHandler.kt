/*
 * Sends chat content for one channel through PubNub. An image is uploaded as a stored file message
 * and then announced by an unstored IMAGE_UPLOAD publish, text is published to history, and
 * receipts are added as message actions. Each async result is split the same way: an exception
 * goes to a callback or the error handler, and a success value goes to a logger object through
 * onSuccess. Only the upload runs on the injected dispatcher, since it waits synchronously.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_implementation.model.FileMessageDataItem
import com.ralrivio.zigkit.iam.core_implementation.model.MessageActionDataItem
import com.ralrivio.zigkit.iam.core_implementation.model.MessageDataItem
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.domain.model.User
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.message_actions.PNAddMessageActionResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.v2.callbacks.Result
import com.pubnub.api.v2.entities.Channel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

internal class PubNubMessageHandler(
    private val pubNub: PubNub,
    private val channel: Channel,
    private val sender: User,
    private val fileManager: FileManager,
    private val errorHandler: PubNubErrorHandler,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * True only on an exact string match with the id of the sender given at construction.
     */
    fun isSentByUser(messageSenderId: String): Boolean = messageSenderId == sender.id

    /**
     * Errors from opening or uploading the file reach failureCallback; a failed IMAGE_UPLOAD
     * notice arrives later through async and is only logged.
     */
    suspend fun sendSingleImage(
        fileUri: String,
        fileName: String,
        messageDataItem: FileMessageDataItem,
        failureCallback: (Exception) -> Unit
    ) {
        val filePath = fileUri
        val fileMessage = messageDataItem
        val onFailure = failureCallback
        withContext(dispatcher) {
            try {
                // A null stream from the file manager becomes an exception, so it takes the same
                // failure path as an upload error.
                val inputStream = fileManager.openInputStream(filePath)
                    ?: throw Exception("Failed to get inputStream")
                // use closes the stream whether sendFile returns or throws, and sync waits for the
                // upload, which is why this block runs on the dispatcher; the same item is sent as
                // both message and meta.
                val result = inputStream.use { pubNub.sendFile(
                    channel = channel.name,
                    fileName = fileName,
                    inputStream = inputStream,
                    message = fileMessage,
                    meta = fileMessage,
                    shouldStore = true
                ).sync() }
                Timber.i("Image uploaded: $result")
                // Runs only after sync returned without throwing, so a failed upload never
                // produces a notice.
                sendImageMessage(fileMessage, ImageUploadErrorLogger::logImageUploadError)
                Timber.i("Sent image with notification: $result")
            } catch (e: Exception) {
                Timber.d("ioException: $e")
                e.printStackTrace()
                onFailure(e)
            }
        }
    }

    /**
     * Publishes an IMAGE_UPLOAD notice with shouldStore false, so it stays out of history. The
     * channel name is set as its channel.
     */
    private fun sendImageMessage(
        fileMessage: FileMessageDataItem,
        onFailure: (PubNubException) -> Unit
    ) {
        channel
            .publish(
                MessageDataItem(
                    channel = channel.name,
                    userId = fileMessage.userId,
                    content = "IMAGE_UPLOAD",
                    createdTime = fileMessage.createdTime
                ),
                shouldStore = false,
                usePost = true
            )
            .async { result ->
                handleImagePublishResult(onFailure, result)
            }
    }

    /**
     * Forwards a publish exception to onFailure and, when the result succeeded, logs its value;
     * the non-null assertion relies on a successful Result carrying a value.
     */
    private fun handleImagePublishResult(
        onFailure: (PubNubException) -> Unit,
        result: Result<PNPublishResult>
    ) {
        result
            .exceptionOrNull()
            ?.also {
                onFailure(it)
            }

        if (result.isSuccess) {
            onSuccess(SentEmptyMessageLogger::logSentEmptyMessage, result.getOrNull()!!)
        }
    }

    /**
     * Publishes to history with POST and returns at once; the outcome is handled in the SDK
     * callback by handleTextPublishResult.
     */
    fun sendTextMessage(messageDataItem: MessageDataItem, failureCallback: (PubNubException) -> Unit) =
        channel
            .publish(message = messageDataItem, shouldStore = true, usePost = true)
            .async { result ->
                handleTextPublishResult(failureCallback, result)
            }

    private fun handleTextPublishResult(
        onFailure: (PubNubException) -> Unit,
        result: Result<PNPublishResult>
    ) {
        result
            .exceptionOrNull()
            ?.run(onFailure)

        if (result.isSuccess) {
            onSuccess(SentTextMessageLogger::logSentTextMessage, result.getOrNull()!!)
        }
    }

    /**
     * Adds a receipt action to the message at messageTimetoken; if the item cannot be encoded as
     * JSON, the error handler gets the exception and nothing is sent.
     */
    fun updateMessageStatus(messageTimetoken: Long, messageActionDataItem: MessageActionDataItem) {
        val timeToken = messageTimetoken
        val messageAction = messageActionDataItem
        val value = try {
            Json.encodeToString(messageAction)
        } catch (exception: Exception) {
            errorHandler.handleException(exception)
            return
        }
        pubNub
            .addMessageAction(
                channel.name, PNMessageAction(
                    type = "receipt",
                    value = value,
                    messageTimetoken = timeToken
                )
            )
            .async { result ->
                handleReceiptResult(result)
            }
    }

    /**
     * Same split as the publish handlers, except that failures go to the shared error handler
     * instead of a caller's callback.
     */
    private fun handleReceiptResult(result: Result<PNAddMessageActionResult>) {
        result
            .exceptionOrNull()
            ?.run(errorHandler::handlePubNubException)

        if (result.isSuccess) {
            onSuccess(SentReceiptLogger::logReceiptSent, result.getOrNull()!!)
        }
    }

    /**
     * Generic over T, so publish results and message-action results pass through the same path to
     * their logger.
     */
    private fun <T> onSuccess(onLog: (T) -> Unit, value: T) {
        onLog(value)
    }
}
