/*
 * Connects ChatViewModel to a stateless chat layout. ChatDestination collects the view model's UI
 * state and error events, and builds the launchers for the gallery picker, camera capture and
 * camera permission. It shows the call and error dialogs and hands view-model methods to
 * ChatScreen as callbacks. ChatScreen lays out the top bar, composer, message list, quick
 * responses and warnings, and attaches the lifecycle, paging, seen-status and typing handlers.
 * Both share one LazyListState. Item 0 counts as the bottom, so scrolling to item 0 and the FAB's
 * at-bottom check act on the same list.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.components.ChatTopBar
import com.ralrivio.zigkit.iam.ui.components.MessageBubbleShape
import com.ralrivio.zigkit.iam.ui.components.MessageComposer
import com.ralrivio.zigkit.iam.ui.components.MessageItemList
import com.ralrivio.zigkit.iam.ui.components.MessageTopWarning
import com.ralrivio.zigkit.iam.ui.components.QuickResponseItemList
import com.ralrivio.zigkit.iam.ui.components.ScreenStyleBox
import com.ralrivio.zigkit.iam.ui.components.ScrollToBottomButton
import com.ralrivio.zigkit.iam.ui.dialog.ErrorDialog
import com.ralrivio.zigkit.iam.ui.dialog.PermissionRationaleDialog
import com.ralrivio.zigkit.iam.ui.dialog.WarningWithActionDialog
import com.ralrivio.zigkit.iam.ui.theme.ChatBackground
import com.ralrivio.zigkit.iam.ui.util.IAMTakePictureContract
import com.ralrivio.zigkit.iam.ui.util.LifecycleEventHandler
import com.ralrivio.zigkit.iam.ui.util.LoadMoreMessageHandler
import com.ralrivio.zigkit.iam.ui.util.MessageSeenStatusHandler
import com.ralrivio.zigkit.iam.ui.util.ObserveAsEvents
import com.ralrivio.zigkit.iam.ui.util.OnScrollMessageDetector
import com.ralrivio.zigkit.iam.ui.util.ScreenStyle
import com.ralrivio.zigkit.iam.ui.util.TypingHandler
import com.ralrivio.zigkit.iam.ui.model.DisplayMessage
import androidx.compose.foundation.background
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Callers pass only the navigation callbacks. The context, the take-picture contract and the view
 * model come from defaults: the composition context and Koin's get and koinViewModel. The context
 * must be an Activity, because it is cast below.
 */
@Composable
fun ChatDestination(
    onImageItemClick: (Uri) -> Unit,
    onImagePicked: (Uri?) -> Unit,
    onBackClick : () -> Unit,
    context: Context = LocalContext.current,
    uriHandler: IAMTakePictureContract = get(),
    viewModel: ChatViewModel = koinViewModel()
) {
    // Collection stops while the lifecycle is below STARTED. Every read of chatUiStateFlow below
    // recomposes when the state changes.
    val chatUiStateFlow by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the text for the local error dialog, which is hidden while this is null. Only
    // ImageCompressionError events fill it, and other ChatErrorEvent kinds are ignored here.
    var errorMessage by remember {
        mutableStateOf<String?>(null)
    }
    ObserveAsEvents(viewModel.errorEvents) { event ->
        if (event is ChatErrorEvent.ImageCompressionError) {
            errorMessage = event.value
        }
    }

    //start main chat UI
    ScreenStyleBox (
        Modifier.imePadding().background(ChatBackground),
        style = ScreenStyle.Normal(
            statusBarColor = ChatBackground
        )
    ) {
        // waits briefly so the new item is in the list before scrolling to it
        fun scrollToBottom(scope: CoroutineScope, state: LazyListState) {
            // The scroll runs in the composition's scope, so it is cancelled if ChatDestination
            // leaves composition.
            scope.launch {
                delay(100)
                // Item 0 is the bottom of this list, which matches the firstVisibleItemIndex == 0
                // check for the scroll-to-bottom button.
                state.animateScrollToItem(0)
            }
        }

        // Created here, not inside ChatScreen, so that scrollToBottom in this function and the
        // list, FAB and handlers in ChatScreen all drive the same state.
        val chatListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // This is a hard cast that throws if LocalContext is not an Activity. The Activity is
        // needed for shouldShowRequestPermissionRationale.
        val activity = context as Activity
        // The picker returns null when the user backs out, and then nothing happens. If
        // resolveImageUri returns null, onImagePicked is not called and the list does not scroll.
        val pickImageLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                // The picked image is copied into the chat's cache, and the copy goes on to the
                // send-image screen.
                viewModel.resolveImageUri(uri)?.let { localUri ->
                    onImagePicked(localUri)
                    scrollToBottom(coroutineScope, chatListState)
                }
            }
        }
        // The injected contract is launched with Unit and yields a Uri or null. Unlike the gallery
        // path, a captured photo is sent at once through sendImages as a one-item list of its
        // string form, without going through onImagePicked.
        val takePictureLauncher = rememberLauncherForActivityResult(
            contract = uriHandler
        ) { uri ->
            if (uri != null) {
                viewModel.sendImages(listOf(uri.toString()))
                scrollToBottom(coroutineScope, chatListState)
            }
        }
        // Capture starts only after the system grants the camera. A denial does nothing, and the
        // next camera click goes through the permission checks in onCameraClick again.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                takePictureLauncher.launch(Unit)
            }
        }
        //Open the call dialog
        if(chatUiStateFlow.showCallDialog) {
            // The WhatsApp flag decides the buttons. With WhatsApp, the primary button calls
            // callUser and the secondary one places a phone call. Without it, the primary button
            // places the phone call and the secondary text is empty. Every action also dismisses
            // the dialog through dismissCallDialog.
            WarningWithActionDialog(
                onDismissRequest = {
                    viewModel.dismissCallDialog()
                },
                title = stringResource(id = R.string.call_passenger, viewModel.recipientPhoneNumber),
                titleTag = "lblCallPassenger",
                description = "",
                primaryAction = {
                    if (chatUiStateFlow.chatTopBarState.isWhatsAppAvailable) viewModel.callUser() else viewModel.handlePhoneCall()
                    viewModel.dismissCallDialog()
                },
                primaryText = stringResource(if(chatUiStateFlow.chatTopBarState.isWhatsAppAvailable) R.string.call_via_whatsapp else R.string.phone_call),
                primaryTag = if(chatUiStateFlow.chatTopBarState.isWhatsAppAvailable) "btnCallViaWhatsApp" else "btnPhoneCall",
                secondaryAction = {
                    viewModel.handlePhoneCall()
                    viewModel.dismissCallDialog()
                },
                secondaryText = if(chatUiStateFlow.chatTopBarState.isWhatsAppAvailable) stringResource(R.string.phone_call) else "",
                secondaryTag = "btnPhoneCall",
                tertiaryAction = {
                    viewModel.dismissCallDialog()
                },
                tertiaryText = stringResource(R.string.close),
                tertiaryTag = "btnClose"
            )
        }
        // The ?: "" gives the dialog non-null text while it is hidden. Dismissing it sets
        // errorMessage back to null, which hides it.
        ErrorDialog(message = errorMessage ?: "", visible = errorMessage != null) {
            errorMessage = null
        }
        // Shown when the chat cannot be used; closing it leaves the screen.
        ErrorDialog(
            message = stringResource(R.string.chat_error_message),
            visible = chatUiStateFlow.showInvalidChatDialog
        ) {
            onBackClick()
        }
        // ChatScreen receives only method references and lambdas, never the view model. The
        // scroll, gallery and camera callbacks close over the launchers and list state from this
        // scope.
        ChatScreen(
            chatUiState = chatUiStateFlow,
            modifier = Modifier.fillMaxSize(),
            onMessageInput = viewModel::updateComposerText,
            onSendMessage = viewModel::sendMessage,
            resendMessage = viewModel::resendMessage,
            onLoadMoreMessages = viewModel::loadMoreOldMessages,
            onFetchNewMessages = viewModel::fetchNewMessages,
            onUpdateSeenStatus = viewModel::updateSeenStatus,
            onTypingStatus = viewModel::onTypingChanged,
            onImageItemClick = onImageItemClick,
            onQuickResponseItemClick = viewModel::sendQuickResponse,
            onToggleComposerOptions = viewModel::setComposerToggled,
            updateIsOnChatScreen = viewModel::setOnChatScreen,
            onBackClick = onBackClick,
            onCallClick = viewModel::showCallDialog,
            onChangeCameraRationaleDialogVisibility = viewModel::setCameraRationaleDialogVisibility,
            onScrollToBottom = {
                scrollToBottom(coroutineScope, chatListState)
            },
            onGalleryClick = {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            onCameraClick = {
                when {
                    // The order of these checks matters. If the permission is already granted,
                    // capture starts at once. If the system says a rationale should be shown, the
                    // app's own rationale dialog opens. Otherwise the permission is requested
                    // directly. That covers the first request, and also the case where the user
                    // chose not to be asked again, when the system answers denied without a
                    // prompt.
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                        takePictureLauncher.launch(Unit)
                    }
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) -> {
                        viewModel.setCameraRationaleDialogVisibility(true)
                    }
                    else -> {
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            },
            listState = chatListState
        )
    }
}

/**
 * Renders ChatUiState and reports user actions through callbacks. It keeps only UI-local state:
 * whether the quick responses are expanded, and the measured heights of the overlays.
 */
@Composable
fun ChatScreen(
    chatUiState: ChatUiState,
    modifier: Modifier = Modifier,
    onMessageInput: (String) -> Unit,
    onSendMessage: () -> Unit,
    resendMessage: (DisplayMessage) -> Unit,
    onLoadMoreMessages: () -> Unit,
    onFetchNewMessages: () -> Unit,
    onUpdateSeenStatus: (String) -> Unit,
    onTypingStatus: (Boolean) -> Unit,
    onImageItemClick: (Uri) -> Unit,
    onQuickResponseItemClick: (String) -> Unit,
    onToggleComposerOptions: (Boolean) -> Unit,
    updateIsOnChatScreen: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onCallClick: () -> Unit,
    onChangeCameraRationaleDialogVisibility: (Boolean) -> Unit,
    onScrollToBottom: () -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    listState: LazyListState = rememberLazyListState(),
    context: Context = LocalContext.current
) {

    // On every resume it fetches new messages and marks the chat as on screen. On pause it clears
    // that flag. All other lifecycle events are ignored.
    LifecycleEventHandler(onEvent = { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // fetch new messages if any
                onFetchNewMessages()
                updateIsOnChatScreen(true)
            }

            Lifecycle.Event.ON_PAUSE -> {
                updateIsOnChatScreen(false)
            }

            else -> {}
        }
    })

    // Whether the quick-response list is expanded. OnScrollMessageDetector resets it to false
    // whenever the message list scrolls.
    var isQuickResponseExpanded by remember {
        mutableStateOf(false)
    }

    // Measured height of the quick-response panel. It is 0.dp until first measured and keeps its
    // last value if the panel stops being shown. It feeds the message list and the bottom padding
    // of the scroll-to-bottom button, so both clear the panel.
    var quickResponseHeight by remember {
        mutableStateOf(0.dp)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            ChatTopBar(chatUiState.chatTopBarState, onBackClick = onBackClick, onCallClick = onCallClick)
        },
        bottomBar = {
            MessageComposer(
                chatUiState.messageComposerState,
                Modifier
                    .background(ChatBackground)
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                onMessageInput,
                {
                    // Sends first, then scrolls, so the delayed scroll lands on the new message.
                    onSendMessage()
                    onScrollToBottom()
                },
                onCameraClick,
                onGalleryClick,
                onToggleComposerOptions
            )
        },
        floatingActionButton = {
            val isAtBottom by remember {
                // derivedStateOf makes the FAB recompose only when this boolean flips, not on
                // every scroll offset change.
                derivedStateOf { listState.firstVisibleItemIndex == 0 }
            }
            if (!isAtBottom) {
                ScrollToBottomButton(
                    { onScrollToBottom() },
                    Modifier.padding(bottom = quickResponseHeight)
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        containerColor = Color.Transparent
    ) { paddingValues ->
        val density = LocalDensity.current
        // Height of the warning block, added to the list's top content padding so the first
        // messages are not hidden under the warnings. For example, a 120.dp warning gives a 128.dp
        // top padding.
        var topWarningHeight by remember {
            mutableStateOf(0.dp)
        }
        val spacing = 8.dp
        Box {
            // The top content padding grows with the measured warning height. The side padding
            // subtracts the bubble tail size from the 8.dp spacing. An image click opens only the
            // first attachment's displaySource, and a message without attachments does nothing.
            MessageItemList(
                chatUiState.messageListState,
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                quickResponseHeight,
                listState,
                PaddingValues(
                    spacing - MessageBubbleShape.TailSize,
                    topWarningHeight + spacing,
                    spacing - MessageBubbleShape.TailSize,
                    spacing
                ),
                { item -> resendMessage(item.message) },
                { item ->
                    item.message.content.attachments.firstOrNull()?.displaySource?.let {
                        // displaySource is turned into a string and parsed, so this relies on its
                        // toString giving a URI string.
                        onImageItemClick(Uri.parse(it.toString()))
                    }
                }
            )
            // Overlays the bottom of the content area inside the scaffold padding, so the quick
            // responses sit just above the composer.
            Box(
                Modifier
                    .padding(paddingValues)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) {
                // When quick responses are disabled nothing is drawn here, and quickResponseHeight
                // keeps its last measured value.
                if (chatUiState.quickResponseListState.enabledQuickResponse) {
                    // onGloballyPositioned comes before padding(spacing) in the modifier chain, so
                    // the measured height includes that padding. A 48.dp panel reports 64.dp.
                    QuickResponseItemList(
                        chatUiState.quickResponseListState.messages,
                        isQuickResponseExpanded,
                        { item ->
                            onQuickResponseItemClick(item)
                            onScrollToBottom()
                        },
                        { expanded -> isQuickResponseExpanded = expanded },
                        Modifier
                            .align(Alignment.CenterEnd)
                            .onGloballyPositioned { coordinates ->
                                quickResponseHeight = with(density) { coordinates.size.height.toDp() }
                            }
                            .padding(spacing)
                    )
                }
            }
            // The scaffold padding is applied before the measurement, so topWarningHeight excludes
            // those insets. The list already gets them through its own padding(paddingValues).
            Box(
                Modifier
                    .padding(paddingValues)
                    .onGloballyPositioned { coordinates ->
                        topWarningHeight = with(density) { coordinates.size.height.toDp() }
                    }
                    .fillMaxWidth()
            ) {
                // Warnings are shown only when the user is not a driver. For a driver the box is
                // empty, so it measures 0.dp and the list's top padding is just the 8.dp spacing.
                if (!chatUiState.isDriver) {
                    Column(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        MessageTopWarning(
                            "Please note Example App can access your conversation with the driver.",
                            Modifier.fillMaxWidth()
                        )
                        // The second warning appears only while the driver is offline, separated
                        // from the first by one spacing.
                        if (chatUiState.isDriverOffline) {
                            Spacer(Modifier.height(spacing))
                            MessageTopWarning(
                                "Your driver is currently offline and may not see your message, you may opt to call your driver instead.",
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }

    // camera permission rationale, leads to the app settings
    PermissionRationaleDialog(
        text = "Example App does not have access to your camera. To enable access, tap Settings and turn on your camera.",
        isVisible = chatUiState.isCameraRationaleDialogVisible,
        onDismissRequest = {
            onChangeCameraRationaleDialogVisibility(false)
        },
        onSettingsClick = {
            onChangeCameraRationaleDialogVisibility(false)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + context.applicationContext.packageName)
            ContextCompat.startActivity(context, intent, null)
        }
    )

    //auto load more history messages
    LoadMoreMessageHandler(
        lazyListState = listState,
        messageListState = chatUiState.messageListState,
        onLoadMore = onLoadMoreMessages
    )

    // collapse quick responses when the list is scrolled
    OnScrollMessageDetector(
        lazyListState = listState,
        onScroll = {
            isQuickResponseExpanded = false
        }
    )

    //auto update seen status when user scrolls to a new message
    MessageSeenStatusHandler(
        lazyListState = listState,
        items = chatUiState.messageListState.items,
        onSeen = onUpdateSeenStatus
    )

    //typing handler for sender and receiver
    TypingHandler(
        chatUiState = chatUiState.messageComposerState,
        typingEvent = onTypingStatus
    )
}
