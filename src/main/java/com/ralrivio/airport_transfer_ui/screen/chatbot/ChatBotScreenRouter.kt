/*
 * Shows the chat bot page at the given URL in the shared web view, with back presses handed to the
 * caller.
 */
package com.ralrivio.airport_transfer_ui.screen.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.airport_transfer_ui.screen.component.webview.ComposeWebView

@Composable
fun ChatBotScreenRouter(
    onBackPressed: () -> Unit,
    url: String,
) {
    // Unlike the booking route, this route filters no links and gives no card-payment action.
    ComposeWebView(
        url = url,
        title = stringResource(R.string.chat_bot_title),
        onBackPressed = onBackPressed,
        allowLoadPage = null,
        requestCardToPay = {},
    )
}
