/*
 * Handles PubNub real-time events for one chat channel and turns them into stored messages, typing
 * state and delivery statuses. It also pages through that channel's history. Listener callbacks
 * drop events for other channels, parse payloads with MessageMapper and hand the results to
 * PubNubMessageStreamer inside coroutineScope on the injected dispatcher. Both history directions
 * share one success path that stores messages and rewrites the streamer's paging state
 * (isFetching, hasMore, lastMessageTimeToken, page); the next fetch reads that state. File
 * attachments that carry only a PubNub file id and name are given a download URL through the
 * PubNub file API.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.domain.model.Message
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.v2.callbacks.EventListener
import com.pubnub.api.v2.callbacks.Result
import com.pubnub.api.v2.entities.Channel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Implements the PubNub v2 EventListener for the injected channel; the fetch and load methods are
 * called directly by its owner.
 */
internal class PubNubEventHandler(
    private val pubNub: PubNub,
    private val channel: Channel,
    private val mapper: MessageMapper,
    private val errorHandler: PubNubErrorHandler,
    private val messageHandler: PubNubMessageHandler,
    private val messageStreamer: PubNubMessageStreamer,
    private val dispatcher: CoroutineDispatcher,
    private val coroutineScope: CoroutineScope
) : EventListener {
    override fun file(pubnub: PubNub, result: PNFileEventResult) {
        // Errors go to the error handler before the channel check, so an error event is reported
        // whatever channel it names.
        result.error?.let {
            Timber.d("onNewFileError: ${result.error}")
            errorHandler.handlePubNubError(it)
        } ?: run {
            // This return sits inside the inline run block, so it exits file() itself.
            if (result.channel != channel.name) return
            Timber.i("Received file message: ${result.message}")
            val parsedMessage = mapper.parseFileEvent(result) ?: return
            // A coroutine is needed because resolving the URL is a suspending, blocking network
            // call; if that lookup yields null, the message is stored with only its file id and
            // name.
            coroutineScope.launch(dispatcher) {
                // Replace the PubNub file id and name with download URL
                val finalMassage = replaceWithPubNubFileUrl(parsedMessage) ?: parsedMessage
                Timber.i("Received mapped file message: $finalMassage")
                acknowledgeAsSent(finalMassage)
            }
        }
    }

    /**
     * Works like file() but without URL resolution; a result the mapper cannot parse is dropped
     * silently.
     */
    override fun message(pubnub: PubNub, result: PNMessageResult) {
        result.error?.let {
            Timber.d("onNewMessageError: ${result.error}")
            errorHandler.handlePubNubError(it)
        } ?: run {
            if (result.channel != channel.name) return
            Timber.i("Received message (${result.timetoken}): ${result.message}")
            val parsedMessage = mapper.parseMessageResult(result) ?: return
            acknowledgeAsSent(parsedMessage)
        }
    }

    /**
     * Signals carry no error check; only the typing flag is driven from here.
     */
    override fun signal(pubnub: PubNub, result: PNSignalResult) {
        if (result.channel != channel.name) return
        Timber.i("Received signal: ${result.message}")
        // Ignore signals sent by the user
        if (messageHandler.isSentByUser(result.publisher.orEmpty())) {
            return
        }
        // Any signal text other than the two typing values is ignored.
        when (result.message.asString) {
            "typing_on" -> messageStreamer.setTyping(true)
            "typing_off" -> messageStreamer.setTyping(false)
        }
    }

    override fun messageAction(pubnub: PubNub, result: PNMessageActionResult) {
        if (result.channel != channel.name) return
        Timber.i("Received action ${result.messageAction.value}")
        coroutineScope.launch(dispatcher) {
            // Only "receipt" actions change state: the action value becomes a status applied to
            // the message whose timetoken the action targets; other types are ignored.
            when (result.messageAction.type) {
                "receipt" -> {
                    val status = mapper.parseMessageStatus(result.messageAction.value)
                    messageStreamer.markMessagesStatus(result.messageAction.messageTimetoken, status)
                }
            }
        }
    }


    /**
     * Each message in the list that setMessageStatus returns for Sending is then marked Failed by
     * its publishedAt timetoken.
     */
    fun checkOnGoingMessages() {
        coroutineScope.launch(dispatcher) {
            // Change status for sending messages to failed
            val messageList = messageStreamer.setMessageStatus(channel.name, Message.Status.Sending)
            for (message in messageList) {
                messageStreamer.markMessagesStatus(message.publishedAt, Message.Status.Failed)
            }
        }
    }

    fun fetchNewMessages() {
        // lastMessageTimeToken becomes -1 when a history fetch parses no messages, so after an
        // empty page this method does nothing until a later fetch stores a timetoken.
        val lastMessageTimeToken = messageStreamer.paging.value.lastMessageTimeToken
        // If last message time token is -1, we do nothing
        if(lastMessageTimeToken == -1L) return
        // isFetching is cleared again only by onSuccessMessageFetching or
        // handleFetchNewMessagesFailure.
        messageStreamer.updatePaging { it.copy(isFetching = true) }
        Timber.i("fetching new messages")
        // Get history for the messages which happened after the last message we received
        pubNub.fetchMessages(
            channels = listOf(channel.name),
            page = PNBoundedPage(end = lastMessageTimeToken, limit = PAGE_SIZE),
            includeMeta = true,
            includeMessageActions = true,
            includeMessageType = true,
        ).async { result ->
            handleFetchNewMessagesResult(result)
        }
    }

    fun loadOldMessages() {
        Timber.i("fetching old messages")
        // The token is read after isFetching is set and before the request; the request is sent
        // even when hasMore is false, and in that case only page stays unchanged.
        messageStreamer.updatePaging { it.copy(isFetching = true) }
        val lastMessageTimeToken = messageStreamer.paging.value.lastMessageTimeToken
        if(messageStreamer.paging.value.hasMore) {
            messageStreamer.updatePaging { it.copy(page = it.page + 1) }
        }
        // Get history for the messages which happened before the last message we received
        pubNub.fetchMessages(
            channels = listOf(channel.name),
            page = PNBoundedPage(
                start = if(lastMessageTimeToken <= -1) null else lastMessageTimeToken,
                limit = PAGE_SIZE
            ),
            includeMeta = true,
            includeMessageActions = true,
            includeMessageType = true,
        ).async { result ->
            handleLoadOldMessagesResult(result)
        }
    }

    /**
     * Wraps the callback-based metadata request in a suspending call for the given channelId,
     * which may differ from this handler's channel. A failure is reported and resumes with an
     * empty list, so callers never see the exception through this path.
     */
    suspend fun loadQuickResponseList(channelId: String, isDriver: Boolean): List<String> {
        return suspendCancellableCoroutine { continuation ->
            pubNub.getChannelMetadata(channelId, true).async { data ->
                data.onSuccess {
                    val quickResponseList = mapper.parseChannelPresets(it, isDriver)
                    Timber.i("quickResponseList| isDriver: $isDriver-> $it")
                    continuation.resume(quickResponseList)
                }
                data.onFailure { error ->
                    errorHandler.handlePubNubException(error)
                    Timber.d("fetchMessages failure: $error")
                    continuation.resume(emptyList())
                }
            }
        }
    }

    /**
     * Shared success path for new and old history: it parses, stores, updates paging, then
     * resolves missing image URLs, all in one coroutine.
     */
    private fun onSuccessMessageFetching(result: PNFetchMessagesResult){
        // Parse the result on our dispatcher
        coroutineScope.launch(dispatcher) {
            Timber.i("Received message history: $result")
            // Get the messages from the result which belongs to our channel
            val pnMessageList = result.channels[channel.name] ?: run {
                // When the result has no entry for this channel, paging stops by setting hasMore
                // false and leaves lastMessageTimeToken unchanged.
                messageStreamer.updatePaging { it.copy(isFetching = false, hasMore = false) }
                return@launch
            }
            // Parse the messages
            val parsedFetchedMessages = withContext(dispatcher) {
                pnMessageList.mapNotNull {
                    // Skip any messages the mapper could not parse
                    mapper.parseFetchedMessage(it, channel.name)
                }
            }
            // Counted after unparsable messages are dropped, so a full page of 20 with one
            // unparsable message gives 19 and sets hasMore false.
            val hasMore = parsedFetchedMessages.size == PAGE_SIZE
            messageStreamer.storeMessages(parsedFetchedMessages)
            // The first parsed message's publishedAt becomes the paging token; for example, a page
            // whose first parsed message has publishedAt 1700 stores 1700, and an empty page
            // stores -1.
            messageStreamer.updatePaging { it.copy(isFetching = false, hasMore = hasMore, lastMessageTimeToken = parsedFetchedMessages.firstOrNull()?.publishedAt ?: -1L) }
            // Fetch download URLs for images that only have a file id
            fetchUnloadedImagePreviews()
        }
    }

    /**
     * Whatever status the mapper assigned, the stored copy is forced to Sent.
     */
    private fun acknowledgeAsSent(message: Message) {
        coroutineScope.launch(dispatcher) {
            messageStreamer.storeMessage(message.copy(status = Message.Status.Sent))
        }
    }

    /**
     * Walks this channel's image messages in the order getMessagesByType returns them. It skips
     * images without an attachment and stops at the first attachment that already has a URL;
     * lookups that fail store nothing.
     */
    private suspend fun fetchUnloadedImagePreviews() {
        val messages = messageStreamer.getMessagesByType(channel.name, Message.Type.Image)
        for (image in messages) {
            val attachment = image.content.attachments.firstOrNull() ?: continue
            // Stop at the first image which already has a URL
            if (!attachment.url.isNullOrBlank()) return
            replaceWithPubNubFileUrl(image)?.let { messageStreamer.storeMessage(it) }
        }
    }

    /**
     * Returns null when there is no attachment, the file id or name is blank, or the lookup
     * throws. Otherwise it returns a copy whose attachment list holds only the first attachment,
     * now with its URL.
     */
    private suspend fun replaceWithPubNubFileUrl(message: Message): Message? {
        val attachment = message.content.attachments.firstOrNull() ?: return null
        val fileId = attachment.fileId
        if(fileId.isNullOrBlank()) return null
        val fileName = attachment.fileName
        if(fileName.isNullOrBlank()) return null
        // Get the download URL from PubNub file API and replace the PubNub file id and name with download URL
        return withContext(dispatcher) {
            try {
                // sync() blocks the calling thread, which is why it runs inside withContext on the
                // dispatcher; the empty-string fallbacks are never used because blank values
                // returned earlier.
                val urlResult = pubNub.getFileUrl(
                    channel.name,
                    attachment.fileName ?: "",
                    attachment.fileId ?: ""
                ).sync()

                val newContent = message.content.copy(
                    attachments = listOf(attachment.copy(url = urlResult.url))
                )
                message.copy(content = newContent)
            } catch (ex: Exception) {
                errorHandler.handleException(ex)
                null
            }
        }
    }

    /**
     * onSuccess and onFailure are both registered, and one of them runs depending on the outcome.
     */
    private fun handleFetchNewMessagesResult(result: Result<PNFetchMessagesResult>){
        result.onSuccess  {
            // Process the messages on success
           onSuccessMessageFetching(it)
        }
        result.onFailure {
            // Handle on fetching new messages failure
            handleFetchNewMessagesFailure(it)
        }
    }
    private fun handleLoadOldMessagesResult(result: Result<PNFetchMessagesResult>){
        result.onSuccess  {
            // Process the messages on success
            onSuccessMessageFetching(it)
        }
        result.onFailure {
            // Handle on loading old messages failure
            handleLoadOldMessagesFailure(it)
        }
    }


    /**
     * Clearing isFetching here keeps the paging state from staying in fetching after a failed
     * request.
     */
    private fun handleFetchNewMessagesFailure(exception: PubNubException) {
        messageStreamer.updatePaging { it.copy(isFetching = false) }
        errorHandler.handlePubNubException(exception)
        Timber.d("fetchMessages failure: $exception")
    }

    private fun handleLoadOldMessagesFailure(exception: PubNubException) {
        messageStreamer.updatePaging { it.copy(isFetching = false) }
        errorHandler.handlePubNubException(exception)
        Timber.d("fetchMessages failure: $exception")
    }

    companion object {
        /**
         * Limits every history request and is the count that decides hasMore.
         */
        private const val PAGE_SIZE = 20
    }
}
