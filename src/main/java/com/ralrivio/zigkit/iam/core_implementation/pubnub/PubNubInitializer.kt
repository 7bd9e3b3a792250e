/*
 * Connects the chat feature to PubNub and holds all of its shared state in one object. initChat
 * stores the user and keys, then builds a PubNub client. joinChannel then sets channelState,
 * builds the message and event handlers and opens the subscription; most calls before that return
 * early or throw. Outgoing messages are stored through messageStreamer before they are sent, and
 * failed sends go to a MessageRetryHandler. chatChannelInfos remembers the credentials for each
 * channel so isChatActive can rebuild a session. A periodic checker refreshes client data, which
 * feeds typingState and the alerts channel.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.core_implementation.model.MessageActionDataItem
import com.ralrivio.zigkit.iam.core_implementation.util.CoroutinePeriodicChecker
import com.ralrivio.zigkit.iam.core_implementation.util.createImageMessage
import com.ralrivio.zigkit.iam.core_implementation.util.createTextMessage
import com.ralrivio.zigkit.iam.core_implementation.util.MessageRetryHandler
import com.ralrivio.zigkit.iam.core_implementation.util.NetworkConnectionListener
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatFeature
import com.ralrivio.zigkit.iam.core_interface.ChatInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.ClientDataServiceFactory
import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import com.ralrivio.zigkit.iam.domain.event.ClientDataResult
import com.ralrivio.zigkit.iam.domain.event.ClientEvent
import com.ralrivio.zigkit.iam.domain.exception.ImageCompressionException
import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.ChatChannelInfo
import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.User
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.api.v2.entities.Channel as PubNubChannel
import com.pubnub.api.v2.subscriptions.Subscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.ralrivio.zigkit.iam.core_implementation.mapper.toMessagePaging
import com.ralrivio.zigkit.iam.domain.model.MessagePaging
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
internal class PubNubInitializer(
    private val errorHandler: PubNubErrorHandler,
    private val mapper: MessageMapper,
    private val messageStreamer: PubNubMessageStreamer,
    private val dispatcher: CoroutineDispatcher,
    private val fileManager: FileManager,
    private val imageCompressor: ImageCompressor,
    private val networkConnectionListener: NetworkConnectionListener,
    private val analyticTracker: IAMAnalyticsTracker
) : ChatInitializer, ChannelInitializer, ChatFeature, ChatStatePublisher, ClientStatePublisher {

    /**
     * Replaced on every initChat. Any method that reaches pubNub before initChat has created it
     * fails with Kotlin's uninitialized-lateinit exception.
     */
    private lateinit var pubNub: PubNub
    private lateinit var context: Context
    /**
     * While this is null, isConfigured is false. Most public methods then return early;
     * joinChannel and reconnect throw.
     */
    private var user: User? = null
    private lateinit var pubnubAuthKey: String
    private lateinit var bookingRefId: String
    private lateinit var pubnubSubscriptionKey: String
    private lateinit var pubnubPublishKey: String
    private lateinit var periodicChecker: CoroutinePeriodicChecker
    private lateinit var messageRetryHandler: MessageRetryHandler
    private lateinit var clientDataServiceFactory: ClientDataServiceFactory
    private lateinit var messageHandler: PubNubMessageHandler
    private lateinit var eventHandler: PubNubEventHandler
    private lateinit var subscription: Subscription
    /**
     * Counts reconnect launches from the second status callback; the first callback resets it to
     * zero.
     */
    private var reconnectAttempts = 0
    /**
     * Holds the latest reconnect coroutine so the first status callback can cancel it.
     */
    private var job: Job? = null
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope's other work,
     * such as message storing or the periodic checker.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * The first lambda cancels any pending reconnect, clears the counter and fetches new messages.
     * The second lambda launches a reconnect while the counter is at most 10.
     */
    private val statusListener = PubNubStatusListener(
        {
            job?.cancel()
            job = null
            reconnectAttempts = 0
            scope.launch {
                eventHandler.fetchNewMessages()
            }
        },
        {
            // The counter goes up inside the launched coroutine, not here, so callbacks that
            // arrive before those coroutines run all see the old count.
            if (reconnectAttempts <= 10) {
                job = scope.launch {
                    reconnectAttempts++
                    pubNub.reconnect()
                }
            }
        }
    )
    /**
     * Gates reset, so BookingEnded is only sent from there while this is true. It is exposed
     * unchanged as alertsFlow.
     */
    private val onChatScreen = MutableStateFlow(false)
    /**
     * One entry per channel, so isChatActive can find the booking's channel, user and auth key
     * later.
     */
    private val chatChannelInfos = mutableListOf<ChatChannelInfo>()

    /**
     * Null until joinChannel or reconnect sets it. Every message flow below switches to the
     * current channel through flatMapLatest.
     */
    private val channelState: MutableStateFlow<PubNubChannel?> = MutableStateFlow(null)

    /**
     * A rendezvous channel, so send suspends until a collector takes the event. receiveAsFlow
     * gives each event to one collector only.
     */
    private val alerts: Channel<ClientEvent> = Channel()
    /**
     * Holds the isDriverOffline flag from the last Pax refresh and is exposed as clientStateFlow.
     */
    private val typingState = MutableStateFlow(false)

    private val networkCallback = object : NetworkConnectionListener.NetworkConnectionListenerCallback {
        override fun onNetworkAvailable() {
            Timber.v("networkCallback: onConnected")
        }

        override fun onNetworkLost() {
            // resubscribe does nothing until setUpSubscription has built the event handler.
            resubscribe()
            Timber.v("networkCallback: onDisconnected")
        }

        override fun onNetworkRestored() {
            Timber.v("networkCallback: onReconnected")
            // Does nothing when no channel is set. When a channel is set, reconnect takes its
            // branch that reconnects the client and reloads old messages.
            channelState.value?.name?.let { reconnect(channelID = it) }
        }
    }

    /**
     * Keeps at most one entry per channelId, replacing in place so list order is kept. The entry
     * takes the current bookingRefId and auth key, and currentUser!! throws if no user was
     * set.
     */
    private fun addOrUpdateChatChannelInfo(channelId: String) {
        // indexOfFirst returns -1 when no entry matches, which sends control to the add branch.
        val chatChannelInfoIndex = chatChannelInfos.indexOfFirst { it.channelId == channelId }
        if (chatChannelInfoIndex > -1) {
            val chatChannelInfo = chatChannelInfos[chatChannelInfoIndex]
            chatChannelInfos[chatChannelInfoIndex] = chatChannelInfo.copy(
                bookingRefId = bookingRefId,
                channelId = channelId,
                authKey = pubnubAuthKey,
                user = currentUser!!
            )
        } else {
            val chatChannelInfo =
                ChatChannelInfo(bookingRefId, channelId, pubnubAuthKey, currentUser!!)
            chatChannelInfos.add(chatChannelInfo)

            Timber.i("added new chatChannelInfo: $chatChannelInfo")
        }
    }

    /**
     * Returns at once, and the store happens later on the dispatcher. Callers that store and then
     * send do not wait for the write to finish.
     */
    private fun addOrUpdateMessage(message: Message) {
        scope.launch(dispatcher) {
            messageStreamer.storeMessage(message)
        }
    }

    /**
     * A blank URI comes back unchanged; for example, "" returns "". A null result from the
     * compressor throws ImageCompressionException. A failed save returns the original URI, so the
     * uncompressed file is used.
     */
    private suspend fun compressImageIfRequired(uriString: String): String {
        if (uriString.isBlank().not()) {
            // Target size limit of 524288 passed to the compressor
            val compressedImage = imageCompressor.compressImage(uriString, 524288L)
            return if (compressedImage != null) {
                val fileName = fileManager.getMimeType(uriString)
                val fileUri = fileManager.saveFile(
                    fileName = fileName,
                    byteArray = compressedImage
                )
                if (fileUri != null) {
                    fileManager.loadFileBytes(filePathUri = uriString)
                    Timber.i("File compression completed")
                    fileUri.toString()
                } else {
                    Timber.w("Failed to store compressed image")
                    uriString
                }
            } else {
                Timber.w("Failed to compress image: getting null")
                throw ImageCompressionException()
            }
        }
        return uriString
    }

    /**
     * Throws if there is no user or no channel. The message is stored locally before it is sent,
     * and a send failure hands the same message to the retry queue.
     */
    private fun doSendTextMessage(text: String) {
        val message = Message.createTextMessage(text, currentUser!!, requireChannel().name)
        addOrUpdateMessage(message)
        messageHandler.sendTextMessage(
            messageDataItem = mapper.toMessageDataItem(message),
            failureCallback = {
                messageRetryHandler.enqueue(message)
            }
        )
    }

    /**
     * Needs initChat first, both for the user and for the pubNub instance used next. Setting the
     * channel before setUpSubscription matters because both handlers and the subscription read it
     * through requireChannel.
     */
    override fun joinChannel(channelID: String) {
        val user = currentUser
        if (user == null) {
            throw IllegalArgumentException("Please declare ChatInitializer.init first")
        }
        channelState.update { pubNub.channel(channelID) }
        addOrUpdateChatChannelInfo(channelId = channelID)
        setUpSubscription(isReconnected = false)
        // Hands analytics the factory from the last initChat and the channel just set.
        analyticTracker.setClientDataServiceFactory(clientDataServiceFactory)
        analyticTracker.setCurrentChannelId(requireChannel().name)
    }

    /**
     * Returns quietly when the object is not configured or the chat screen is not showing.
     */
    override fun reset() {
        if (!isConfigured()) {
            return
        }
        // Only raise the booking-ended event while the chat screen is shown
        if (!onChatScreen.value) {
            return
        }
        // send suspends until something collects clientEventFlow, so it runs in the scope instead
        // of blocking the caller.
        scope.launch {
            alerts.send(ClientEvent.BookingEnded)
        }
    }

    /**
     * Throws IllegalArgumentException while channelState is null, that is, before joinChannel or
     * reconnect.
     */
    private fun requireChannel(): PubNubChannel {
        return requireNotNull(channelState.value) {
            "Channel needs to be initialized first"
        }
    }

    /**
     * Restarts messagesStream on each channel change. messagesStream also reacts to paging
     * changes.
     */
    override val messagesFlow: Flow<List<Message?>> get() = channelState.flatMapLatest {
        messagesStream
    }

    /**
     * Stops any running checker and builds a new one from the factory's current dataRefreshConfig,
     * so a changed delay or repeat setting takes effect.
     */
    override fun resetClient() {
        if (!isConfigured()) {
            return
        }
        if (::periodicChecker.isInitialized) {
            periodicChecker.stop()
        }
        setUpPeriodicChecker()
        periodicChecker.start()
    }

    /**
     * Fields must be set before createPubNub, which silently skips creation unless isConfigured
     * holds. Calling this again, as isChatActive does, destroys the previous PubNub instance,
     * creates a new one and registers the network callback and status listener again.
     */
    override fun initChat(
        context: Context,
        user: User,
        bookingRefId: String,
        authKey: String,
        subscriptionKey: String,
        publishKey: String,
        clientDataServiceFactory: ClientDataServiceFactory
    ) {
        this.context = context
        setCurrentUser(user)
        this.pubnubAuthKey = authKey
        this.bookingRefId = bookingRefId
        this.pubnubSubscriptionKey = subscriptionKey
        this.pubnubPublishKey = publishKey
        this.clientDataServiceFactory = clientDataServiceFactory
        // Removes the status listener from the old client first, so the old client's callbacks
        // stop driving reconnects.
        if (::pubNub.isInitialized) {
            // destroy closes pooled connections, which must not happen on the main thread.
            val oldPubNub = pubNub
            oldPubNub.removeListener(statusListener)
            scope.launch { oldPubNub.destroy() }
        }
        // createPubNub skips creation when the object is not configured. If it skips, the next
        // line touches pubNub, which is then either uninitialized or the old, destroyed client.
        createPubNub()
        networkConnectionListener.register(networkCallback)
        pubNub.addListener(statusListener)
        // Rebuilt on every init, so a later failure callback enqueues into the newest handler.
        setUpMessageRetryHandler()
    }

    override suspend fun fetchClientData() {
        clientDataServiceFactory.onPhoneCall()
    }

    /**
     * Needs initChat first, because the retry handler is lateinit. channelState keeps its value,
     * so a later reconnect call takes its reconnect branch instead of subscribing again.
     */
    override fun disconnect(channelID: String) {
        if (::subscription.isInitialized) {
            subscription.removeAllListeners()
            subscription.unsubscribe()
        }
        removeChatChannelInfo(channelID)
        errorHandler.closeChannel()
        messageRetryHandler.cancel()
        messageStreamer.resetPaging()
        networkConnectionListener.unregister()
        pubNub.disconnect()
    }

    override val currentUser: User? get() = user

    override val connectionStateFlow: Flow<Boolean> get() = messageStreamer.typing

    /**
     * With a channel already set, only the client is reconnected and old messages reloaded.
     * Otherwise the channel is set and a full subscription is built without resetting paging or
     * checking ongoing messages.
     */
    fun reconnect(channelID: String) {
        if (isConfigured().not()) {
            throw IllegalArgumentException("Please declare ChatInitializer.init first")
        }
        if (channelState.value != null) {
            pubNub.reconnect()
            eventHandler.loadOldMessages()
            Timber.d("PubNub reconnect being called")
        } else {
            channelState.update { pubNub.channel(channelID) }
            setUpSubscription(isReconnected = true)
        }
    }

    /**
     * Returns quietly when there is no user or the message is not stored for the current channel.
     * It throws when no channel is set.
     */
    override suspend fun updateMessageStatus(messageId: String, status: Message.Status) {
        if (currentUser == null) {
            return
        }
        val channelId = requireChannel().name
        // The stored message's publishedAt serves as the timetoken of the action.
        val message = messageStreamer.getMessage(channelId, messageId) ?: return
        messageHandler.updateMessageStatus(
            messageTimetoken = message.publishedAt,
            messageActionDataItem = MessageActionDataItem(
                messageId = messageId,
                messageStatus = status.name
            )
        )
    }

    override val clientStateFlow: Flow<Boolean> get() = typingState.asStateFlow()

    /**
     * True only when configured, a channel is set and PubNub lists that channel among its
     * subscribed channels.
     */
    override fun isConnected(): Boolean {
        if (!isConfigured()) {
            return false
        } else {
            return channelState.value?.let {
                isChannelConnected(it.name)
            } ?: false
        }
    }

    fun setCurrentUser(user: User) {
        this.user = user
    }

    /**
     * The message that messageStreamer returns is stored again with status Sending and queued on
     * the retry handler, which then sends it as a text or image message.
     */
    override suspend fun deleteMessage(messageId: String) {
        val channelId = requireChannel().name
        val message = messageStreamer.deleteMessage(channelId, messageId)
        message?.let { cleanedMessage ->
            val tempMessage = cleanedMessage.copy(status = Message.Status.Sending)
            addOrUpdateMessage(tempMessage)
            messageRetryHandler.enqueue(tempMessage)
        }
    }

    /**
     * Tracked as a quick response, then sent through the same path as any other text message.
     */
    override suspend fun sendMessage(text: String) {
        if (currentUser == null) {
            return
        }
        analyticTracker.trackSendQuickResponseMessage(text)
        doSendTextMessage(text)
    }

    /**
     * Null until initChat has stored every required field.
     */
    override val chatConfig: ChatConfig? get() {
        if (!isConfigured()) {
            return null
        }
        return clientDataServiceFactory.chatFeatureConfig
    }

    /**
     * Returns at once; the work runs in the scope. The message is stored first with the original
     * URIs. The compressed copy replaces it once every attachment is processed, and a compression
     * failure leaves the first version stored and sends nothing.
     */
    override suspend fun sendMessageWithAttachments(text: String?, attachments: List<Attachment>) {
        scope.launch {
            val currentUser = user ?: return@launch
            analyticTracker.trackSendImageMessage()

            var message = Message.createImageMessage(
                text = text.orEmpty(),
                attachments = attachments.mapNotNull {
                    val uriString = it.fileUri ?: return@mapNotNull null
                    it.copy(
                        fileName = fileManager.getFileName(uriString),
                        fileSize = fileManager.getFileSize(uriString)
                    )
                },
                sender = currentUser,
                channelId = requireChannel().name
            )

            addOrUpdateMessage(message)

            val compressedFileList: MutableList<Attachment> = mutableListOf()
            try {
                // Processes attachments in order and stops at the first compression failure. For
                // example, with two images where the second fails, nothing is sent.
                attachments.forEach { attachment ->
                    val file = attachment.fileUri.orEmpty()
                    val compressedFile = compressImageIfRequired(file)
                    compressedFileList.add(attachment.copy(fileUri = compressedFile))
                }
            } catch (e: ImageCompressionException) {
                errorHandler.handleException(e)
                return@launch
            }

            // Recomputes file name and size from the compressed files, so the stored message shows
            // the sizes that will be uploaded.
            message = message.copy(
                content = message.content.copy(
                    attachments = compressedFileList.mapNotNull {
                        val uriString = it.fileUri ?: return@mapNotNull null
                        it.copy(
                            fileName = fileManager.getFileName(uriString),
                            fileSize = fileManager.getFileSize(uriString)
                        )
                    }
                )
            )
            addOrUpdateMessage(message)
            // Only the first attachment is uploaded; any others stay in the stored message but are
            // not sent.
            val attachment = message.content.attachments.firstOrNull() ?: return@launch
            messageHandler.sendSingleImage(
                fileUri = attachment.fileUri.orEmpty(),
                fileName = attachment.fileName.orEmpty(),
                messageDataItem = mapper.toFileMessageDataItem(message),
                failureCallback = { messageRetryHandler.enqueue(message) }
            )
        }
    }

    /**
     * Resets paging and forgets the channel's stored credentials; the subscription and client are
     * left running.
     */
    override fun leaveChannel(channelID: String) {
        messageStreamer.resetPaging()
        removeChatChannelInfo(channelId = channelID)
    }

    /**
     * Reconnects first so the fetch for new messages runs against a live connection.
     */
    override suspend fun refreshMessages() {
        if (!isConfigured()) {
            return
        }
        pubNub.reconnect()
        eventHandler.fetchNewMessages()
    }

    /**
     * Each call wraps the same channel, so several collectors split the events between them.
     */
    override val clientEventFlow: Flow<ClientEvent> get() = alerts.receiveAsFlow()

    /**
     * False when the booking has no stored entry. It is true when this booking is current and
     * subscribed. Otherwise initChat and joinChannel rebuild the session and it returns true. For
     * example, a stored booking B while A is active gets a new client using B's user and auth key.
     */
    override fun isChatActive(bookingRefId: String): Boolean {
        if (isConfigured().not()) {
            return false
        }
        val chatInfo = chatChannelInfos.firstOrNull { it.bookingRefId == bookingRefId }
            ?: return false
        return if (this.bookingRefId == bookingRefId && isChannelConnected(chatInfo.channelId)) {
            true
        } else {
            initChat(
                context = context,
                user = chatInfo.user,
                bookingRefId = chatInfo.bookingRefId,
                authKey = chatInfo.authKey,
                subscriptionKey = pubnubSubscriptionKey,
                publishKey = pubnubPublishKey,
                clientDataServiceFactory = clientDataServiceFactory
            )
            joinChannel(chatInfo.channelId)
            true
        }
    }

    /**
     * Reads the subscribed list from the current client, so after initChat replaces the client
     * this is false until joinChannel subscribes again.
     */
    override fun isChannelConnected(channelID: String): Boolean {
        if (!isConfigured()) {
            Timber.w("ChatInitializer.init is not initialized!")
            return false
        }
        return pubNub.getSubscribedChannels().contains(channelID)
    }

    override fun setOnChatScreen(isOnChatScreen: Boolean) {
        onChatScreen.value = isOnChatScreen
    }

    /**
     * Passes through the error channel of errorHandler as a flow.
     */
    override val unreadCountFlow: Flow<Exception> get() = errorHandler.getErrorChannel().receiveAsFlow()

    /**
     * Returns quietly when not configured. Once configured, it throws if resetClient has never
     * built the checker.
     */
    override fun clearClientState() {
        if (!isConfigured()) {
            return
        }
        if (!::periodicChecker.isInitialized) {
            throw IllegalArgumentException("Please declare ChatInitializer.ChannelInitializer first")
        }

        periodicChecker.stop()
        typingState.value = false
    }

    /**
     * Tracked as a text message, then sent through the same path as sendMessage.
     */
    override suspend fun saveDraft(text: String) {
        if (currentUser == null) {
            return
        }
        analyticTracker.trackSendTextMessage()
        doSendTextMessage(text)
    }

    /**
     * Pairs the channel with the paging state and reloads the page whenever either changes. The
     * page number and other paging fields come from item.toMessagePaging().
     */
    override val channelStateFlow: Flow<MessagePaging>
        get() = combine(channelState, messageStreamer.paging) { channel, item -> channel to item }
            .flatMapLatest { (channel, item) ->
                // Without a channel the fetched list is dropped and the page comes with no items.
                messageStreamer.getMessagesPage(channel?.name.orEmpty(), item.page)
                    .map { list -> item.toMessagePaging().copy(items = channel?.let { list }.orEmpty()) }
            }

    /**
     * Reads paging.value.page when channel or paging emits, so the page requested is the one
     * current at that moment.
     */
    private val messagesStream: Flow<List<Message?>>
        get() = combine(channelState, messageStreamer.paging) { channel, _ -> channel }
            .flatMapLatest { channel ->
                channel?.let { messageStreamer.getMessagesPage(it.name, messageStreamer.paging.value.page) } ?: emptyFlow()
            }

    /**
     * Runs once per channel change. A driver user (isDriver true) gets the list loaded for
     * drivers, and a null user counts as not a driver.
     */
    override val typingFlow: Flow<List<String>>
        get() = channelState.flatMapLatest { channel ->
            if (channel == null) flowOf(emptyList()) else flow {
                // Clears the previous channel's quick responses while this channel's list loads.
                emit(emptyList())
                emit(eventHandler.loadQuickResponseList(channel.name, currentUser?.isDriver == true))
            }
        }

    override suspend fun loadChatHistory() {
        eventHandler.loadOldMessages()
    }

    override val alertsFlow: Flow<Boolean> get() = onChatScreen.asStateFlow()

    /**
     * bookingRefId is not part of this check, so code that reads it must run only after initChat.
     */
    private fun isConfigured(): Boolean {
        return currentUser != null &&
            ::pubnubAuthKey.isInitialized &&
            ::pubnubSubscriptionKey.isInitialized &&
            ::pubnubPublishKey.isInitialized &&
            ::context.isInitialized &&
            ::clientDataServiceFactory.isInitialized
    }

    private fun logError(throwable: Throwable) = Timber.e(throwable)

    /**
     * Runs on each periodic tick. A failure is only logged. A success that is not a Pax result
     * changes nothing.
     */
    private suspend fun onRefreshClientData() {
        val result = clientDataServiceFactory.refreshData(bookingRefId)
        result.onFailure { logError(it) }
            .onSuccess { clientData ->
                Timber.i("result: $clientData")
                if (clientData is ClientDataResult.Pax) {
                    typingState.emit(clientData.isDriverOffline)
                    // send suspends until clientEventFlow is collected, which holds up this
                    // refresh task until then.
                    if (clientData.isBookingEnded) {
                        alerts.send(ClientEvent.BookingEnded)
                    }
                }
            }
    }

    private fun removeChatChannelInfo(channelId: String) {
        val isRemoved = chatChannelInfos.removeIf { it.channelId == channelId }
        Timber.i("removed chatChannelInfo: ($channelId) $isRemoved")
    }

    /**
     * Creates a new handler with its own scope on every initChat. A text or image resend stores a
     * Sending copy and sends it again, and each failure re-enqueues it with the attempt count so
     * far. Other message types are ignored. Once the handler reports the maximum reached, the
     * message is stored as Failed.
     */
    private fun setUpMessageRetryHandler() {
        messageRetryHandler = MessageRetryHandler(
            coroutineScope = CoroutineScope(SupervisorJob() + dispatcher),
            onResendMessage = { message, attempts ->
                when (message.type) {
                    Message.Type.Text -> {
                        val newMessage = message.copy(status = Message.Status.Sending)
                        addOrUpdateMessage(newMessage)
                        messageHandler.sendTextMessage(
                            messageDataItem = mapper.toMessageDataItem(message),
                            failureCallback = {
                                messageRetryHandler.enqueue(message, attempts)
                            }
                        )
                    }
                    Message.Type.Image -> {
                        val attachment = message.content.attachments.firstOrNull()
                            ?: return@MessageRetryHandler
                        val newMessage = message.copy(status = Message.Status.Sending)
                        addOrUpdateMessage(newMessage)
                        messageHandler.sendSingleImage(
                            fileUri = attachment.fileUri.orEmpty(),
                            fileName = attachment.fileName.orEmpty(),
                            messageDataItem = mapper.toFileMessageDataItem(message),
                            failureCallback = {
                                messageRetryHandler.enqueue(message, attempts)
                            }
                        )
                    }
                    else -> {
                        /*no-op*/
                    }
                }
            },
            onMaxAttemptReached = {
                addOrUpdateMessage(it.copy(status = Message.Status.Failed))
            }
        )
    }

    /**
     * The delay, repeat flag and task all come from the factory at build time, so changes need
     * resetClient.
     */
    private fun setUpPeriodicChecker() {
        periodicChecker = CoroutinePeriodicChecker.CoroutinePeriodicCheckerBuilder
            .coroutineScope(coroutineScope = scope)
            .delayInSeconds(clientDataServiceFactory.dataRefreshConfig.delayInSeconds)
            .shouldRepeat(clientDataServiceFactory.dataRefreshConfig.shouldRepeat)
            .task(task = ::onRefreshClientData)
            .build()
    }

    /**
     * Builds the configuration from the current user's id and keys. The auth key is applied as a
     * token after creation.
     */
    private fun createPubNub() {
        if (!isConfigured()) {
            return
        }
        val userId = UserId(currentUser!!.id)
        val pnConfiguration = PNConfiguration.builder(
            userId = userId,
            subscribeKey = pubnubSubscriptionKey
        ).apply {
            publishKey = pubnubPublishKey
            // The environment setting "comfort.pubnub.origin" (host:port) points the chat at another
            // PubNub origin, spoken to over plain HTTP; unset, the SDK's default origin is used.
            System.getProperty("comfort.pubnub.origin")?.let {
                origin = it
                secure = false
            }
        }.build()
        pubNub = PubNub.create(pnConfiguration)
        pubNub.setToken(pubnubAuthKey)
        Timber.i("PubNub instance created")
    }

    /**
     * Builds new handlers bound to the current client and channel, so this must follow any new
     * initChat. A first join resets paging and checks ongoing messages. A rebuild from reconnect
     * skips those steps but still loads old messages.
     */
    private fun setUpSubscription(isReconnected: Boolean) {
        messageHandler = PubNubMessageHandler(
            pubNub = pubNub,
            channel = requireChannel(),
            sender = currentUser!!,
            fileManager = fileManager,
            errorHandler = errorHandler,
            dispatcher = dispatcher
        )
        eventHandler = PubNubEventHandler(
            pubNub = pubNub,
            channel = requireChannel(),
            mapper = mapper,
            errorHandler = errorHandler,
            messageHandler = messageHandler,
            messageStreamer = messageStreamer,
            dispatcher = dispatcher,
            coroutineScope = scope
        )

        if (!isReconnected) {
            messageStreamer.resetPaging()
            eventHandler.checkOnGoingMessages()
        }

        eventHandler.loadOldMessages()

        // Drops the previous subscription's listeners and stops it before the new one starts, so
        // events are not delivered twice.
        if (::subscription.isInitialized) {
            subscription.removeAllListeners()
            subscription.unsubscribe()
        }
        subscription = requireChannel().subscription()
        // Clears any listeners on the new subscription so the event handler is the only one.
        subscription.removeAllListeners()
        subscription.addListener(eventHandler)
        subscription.subscribe()
    }

    /**
     * Stops and restarts the current subscription. It needs the event handler, and with it the
     * subscription, to exist first.
     */
    private fun resubscribe() {
        if (!::eventHandler.isInitialized) {
            return
        }

        subscription.unsubscribe()
        subscription.subscribe()
    }
}
