/*
 * Keeps the chat screen's state as one StateFlow and passes screen actions on to the chat feature,
 * the contact helpers and the file manager. buildUiStateFlow uses combineUiFlows to merge the
 * message list, quick responses, composer, top bar, visibility, driver flag, client state and both
 * loading flags into a ChatUiState. uiState then adds the call-dialog and camera-rationale flags
 * on top. Each action either updates one private MutableStateFlow, which makes uiState emit again,
 * or launches a coroutine in viewModelScope that calls the chat feature. The current user is read
 * once at construction, so later changes to the publisher's user are not seen here.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatFeature
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.domain.exception.ImageCompressionException
import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.ui.model.DisplayMessage
import com.ralrivio.zigkit.iam.ui.model.toDisplayUser
import com.ralrivio.zigkit.iam.ui.state.ChatTopBarState
import com.ralrivio.zigkit.iam.ui.state.MessageComposerState
import com.ralrivio.zigkit.iam.ui.state.QuickResponseListState
import com.ralrivio.zigkit.iam.ui.util.ContactUtils
import com.ralrivio.zigkit.iam.ui.util.combineUiFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Koin supplies the dependencies, and channelInitializer is used only by the init block during
 * construction.
 */
@KoinViewModel
class ChatViewModel(
    channelInitializer: ChannelInitializer,
    private val chatFeature: ChatFeature,
    private val chatStatePublisher: ChatStatePublisher,
    private val clientStatePublisher: ClientStatePublisher,
    private val fileManager: FileManager,
    private val dateFormatter: DateFormatter,
    private val application: Application,

    ) : ViewModel() {
    /**
     * The image flags are read from chatConfig once. A null config or a null flag leaves the
     * feature off because of the == true check.
     */
    private val _composerState = MutableStateFlow(
        MessageComposerState(
            enabledGalleryImageFeature = chatStatePublisher.chatConfig?.enabledGalleryImageFeature == true,
            enabledCameraImageFeature = chatStatePublisher.chatConfig?.enabledCameraImageFeature == true
        )
    )

    private val _visibleState = MutableStateFlow(false)

    /**
     * This is null when the publisher has no current user, and every later use then falls back to
     * an empty string or false.
     */
    private val user = chatStatePublisher.currentUser?.toDisplayUser()

    private val _isLoadingOlder = MutableStateFlow(false)
    /**
     * This flag starts true only if the channel is not connected at construction, and only
     * endLoading clears it.
     */
    private val _isLoading = MutableStateFlow(false)

    init {
        if (!channelInitializer.isConnected()) {
            _isLoading.update { true }
        }
    }

    /**
     * One-time events emitted by the ViewModel, consumed by the Screen
     */
    val errorEvents: Flow<ChatErrorEvent> = chatStatePublisher.unreadCountFlow.mapNotNull { throwable ->
        when (val error = throwable as Exception) {
            is ImageCompressionException -> ChatErrorEvent.ImageCompressionError(error.message ?: "")
            else -> null
        }
    }

    /**
     * All composer + layout state bundled into one flow.
     */
    private val _showCallDialog = MutableStateFlow(false)
    private val _cameraRationaleDialogVisible = MutableStateFlow(false)

    /**
     * With Eagerly, collection starts at construction and stops when viewModelScope is cancelled.
     * ChatUiState() is shown until the combined flows produce a first value.
     */
    val uiState: StateFlow<ChatUiState> = combine(
        buildUiStateFlow(), _showCallDialog, _cameraRationaleDialogVisible
    ) { state, showCallDialog, cameraRationaleDialogVisible ->
        state.copy(showCallDialog = showCallDialog, isCameraRationaleDialogVisible = cameraRationaleDialogVisible)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ChatUiState()
        )

    /**
     * The top bar and the driver flag are wrapped in MutableStateFlows that nothing updates. Their
     * values are therefore fixed by user and chatConfig at the moment this is called.
     */
    private fun buildUiStateFlow(): Flow<ChatUiState> {
        val topBarFlow = MutableStateFlow(
            ChatTopBarState(
                title = user?.recipientName.orEmpty(),
                subtitle = user?.recipientDescription.orEmpty(),
                enabledCallFeature = chatStatePublisher.chatConfig?.enabledCallFeature == true,
                isWhatsAppAvailable = chatStatePublisher.chatConfig?.isWhatsAppAvailable == true,
            )
        )

        // chatConfig is read again on each emission. Quick responses are enabled only when the
        // list is non-empty and the flag is true, so an empty list gives false even with the flag
        // on.
        val quickResponseFlow = chatStatePublisher.typingFlow.map { quickResponses ->
            QuickResponseListState(
                enabledQuickResponse = quickResponses.isNotEmpty() && chatStatePublisher.chatConfig?.enabledQuickResponseFeature == true,
                messages = quickResponses
            )
        }

        val otherUser = user
        val messageListFlows = observeMessageListState(otherUser, chatStatePublisher, dateFormatter)

        return combineUiFlows(
            messageListFlows,
            quickResponseFlow,
            _composerState,
            topBarFlow,
            _visibleState,
            MutableStateFlow(user?.isDriver == true),
            clientStatePublisher.clientStateFlow,
            _isLoadingOlder,
            _isLoading
        ) { messageListState, quickResponseListState, composerState,
            topBarState, isVisible, isDriver, isClientMessageAvailable,
            isLoadingOlder, isLoading ->
            ChatUiState(
                messageListState = messageListState,
                quickResponseListState = quickResponseListState,
                messageComposerState = composerState,
                chatTopBarState = topBarState,
                isVisible = isVisible,
                isDriver = isDriver,
                isDriverOffline = isClientMessageAvailable,
                isLoadingOlder = isLoadingOlder,
                isLoading = isLoading
            )
        }
    }

    /**
     * This clears the flag set by beginLoadingOlder, and loadMoreOldMessages changes neither flag
     * by itself.
     */
    fun endLoadingOlder() {
        _isLoadingOlder.update { false }
    }

    fun endLoading() {
        _isLoading.update { false }
    }

    /**
     * The refresh runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun fetchNewMessages() {
        viewModelScope.launch {
            chatFeature.refreshMessages()
        }
    }


    /**
     * Dials with the recipient's number and country code, which are empty strings when there is no
     * user. It then refreshes the client data in the same coroutine, and only after the dial call
     * returns.
     */
    fun handlePhoneCall() {
        viewModelScope.launch {
            ContactUtils.dialInternational(
                context = application,
                phoneNumber = user?.recipientPhoneNumber.orEmpty(),
                countryCode = user?.recipientCountryCode.orEmpty()
            )
            clientStatePublisher.fetchClientData()
        }
    }

    /**
     * Unlike handlePhoneCall, this runs directly on the caller's thread and does no client refresh
     * afterwards.
     */
    fun callUser() {
        ContactUtils.openWhatsAppLocal(
            context = application,
            localPhoneNumber = user?.recipientPhoneNumber.orEmpty(),
            countryCode = user?.recipientCountryCode.orEmpty()
        )
    }

    fun loadMoreOldMessages() {
        viewModelScope.launch {
            chatFeature.loadChatHistory()
        }
    }

    fun updateComposerText(value: String) {
        _composerState.update { it.copy(inputValue = value) }
    }

    /**
     * Blank input such as "  " is dropped before any coroutine is launched.
     */
    fun sendQuickResponse(message: String) {
        if (message.isBlank()) return

        viewModelScope.launch {
            chatFeature.sendMessage(message)
        }
    }

    fun setComposerToggled(toggle: Boolean) {
        _composerState.update { it.copy(isComposerOptionsVisible = toggle) }
    }

    fun resendMessage(displayMessage: DisplayMessage) {
        viewModelScope.launch {
            chatFeature.deleteMessage(displayMessage.id)
        }
    }

    /**
     * Passes the URI to the file manager unchanged and returns its result, which may be null.
     */
    fun resolveImageUri(uri: Uri): Uri? {
        return fileManager.resolveImageUri(uri)
    }

    /**
     * Each URI string becomes its own Attachment, and all of them go out in one call with the same
     * text. For example, two URIs and the default "" give one call carrying two attachments.
     */
    fun sendImages(uris: List<String>, text: String = "") {
        viewModelScope.launch {
            val attachment = uris.map {
                Attachment(fileUri = it)
            }
            chatFeature.sendMessageWithAttachments(text, attachment)
        }
    }

    /**
     * The current input is passed to saveDraft first. The composer is then emptied and its options
     * panel set to visible, in that order, within the coroutine.
     */
    fun sendMessage() {
        viewModelScope.launch {
            val value = _composerState.value.inputValue
            chatFeature.saveDraft(value)
            _composerState.update {
                it.copy(
                    inputValue = "",
                    isComposerOptionsVisible = true
                )
            }
        }
    }

    /** The number the call dialog offers to call. */
    val recipientPhoneNumber: String
        get() = user?.recipientPhoneNumber.orEmpty()

    /**
     * This only sets the flag, and uiState picks it up through its outer combine.
     * recipientPhoneNumber supplies the number the dialog shows.
     */
    fun showCallDialog() {
        _showCallDialog.update { true }
    }

    fun dismissCallDialog() {
        _showCallDialog.update { false }
    }

    /**
     * The flag reaches the screen as isCameraRationaleDialogVisible in uiState.
     */
    fun setCameraRationaleDialogVisibility(isVisible: Boolean) {
        _cameraRationaleDialogVisible.update { isVisible }
    }

    /**
     * The screen's visibility is fed into uiState as isVisible.
     */
    fun setVisible(isVisible: Boolean) {
        _visibleState.update { isVisible }
    }

    fun onTypingChanged(isTyping: Boolean) {
        // Unused.
    }

    fun beginLoadingOlder() {
        _isLoadingOlder.update { true }
    }

    /**
     * Forwards the flag straight to the publisher without touching any state in this class.
     */
    fun setOnChatScreen(isOnChatScreen: Boolean) {
        chatStatePublisher.setOnChatScreen(isOnChatScreen)
    }

    /**
     * The Seen update for the message with this id runs in viewModelScope through the chat
     * feature.
     */
    fun updateSeenStatus(id: String) {
        viewModelScope.launch {
            chatFeature.updateMessageStatus(id, Message.Status.Seen)
        }
    }
}
