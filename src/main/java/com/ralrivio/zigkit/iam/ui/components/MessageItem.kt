/*
 * Renders one chat message row in Jetpack Compose. The row and bubble sit at the end for the
 * user's own messages and at the start for others. Content is chosen by message type, and a
 * timestamp footer, a sending indicator or a resend link can follow it. Every display decision
 * comes from MessageItemState flags such as isMine, isMineWithError and isMineNotSending. The only
 * local state is a remembered footer check, and taps leave only through the onResend and
 * onImageClick callbacks, each passed the DisplayMessage held in the state.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.model.DisplayMessage
import com.ralrivio.zigkit.iam.ui.model.DisplayMessage.Status
import com.ralrivio.zigkit.iam.ui.model.DisplayMessage.Type
import com.ralrivio.zigkit.iam.ui.state.MessageItemState
import com.ralrivio.zigkit.iam.ui.theme.onMineColor
import com.ralrivio.zigkit.iam.ui.theme.onOtherColor
import com.ralrivio.zigkit.iam.ui.theme.resendColor
import com.ralrivio.zigkit.iam.ui.theme.sendingColor
import com.ralrivio.zigkit.iam.ui.util.UiConstants

/**
 * Ownership sets both the outer Row arrangement and the inner Column alignment, so the bubble and
 * the indicators under it all line up on the same side.
 */
@Composable
fun MessageItem(
    state: MessageItemState,
    modifier: Modifier = Modifier,
    onResend: (DisplayMessage) -> Unit,
    onImageClick: (DisplayMessage) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = if (state.isMine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (state.isMine) Alignment.End else Alignment.Start,
        ) {
            // The bubble is capped at UiConstants.maxBubbleWidth(). An own message in error is
            // drawn at half opacity, and the same isMineWithError flag also adds the Resend row
            // below.
            MessageBubble(
                modifier = Modifier
                    .alpha(if (state.isMineWithError) 0.5f else 1f)
                    .widthIn(max = UiConstants.maxBubbleWidth()),
                isOutgoing = state.isMine
            ) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    horizontalAlignment = if (state.isMine) Alignment.End else Alignment.Start,
                ) {
                    // Only Text and Image types draw content. Any other type leaves the bubble
                    // empty apart from the footer, if the footer is shown.
                    when (state.message.type) {
                        Type.Text -> {
                            MessageTextContent(
                                state = state,
                                modifier = Modifier.align(Alignment.Start)
                            )
                        }

                        Type.Image -> {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                MessageImageContent(
                                    state = state,
                                    onImageClick = {
                                        onImageClick(state.message)
                                    }
                                )
                                // The caption is drawn only when the text is not blank, so an
                                // image whose text holds only whitespace gets no text row under
                                // it.
                                if (state.message.content.text.isNotBlank()) {
                                    MessageTextContent(
                                        state = state,
                                        modifier = Modifier.align(Alignment.Start)
                                    )
                                }
                            }

                        }

                        else -> {

                        }
                    }
                    // remember is keyed on timestamp and isAutomated, so the derived check is
                    // rebuilt when either one changes. The footer shows only for a non-automated
                    // message with a non-blank timestamp; an automated message never gets one.
                    val shouldShowFooter by remember(state.message.timestamp, state.message.isAutomated) {
                        derivedStateOf {
                            state.message.timestamp.isNotBlank() && !state.message.isAutomated
                        }
                    }
                    if (shouldShowFooter) {
                        MessageItemFooterContent(state = state)
                    }
                }
            }
            // This indicator and the Resend row sit outside MessageBubble, so the half-opacity
            // error modifier never applies to them.
            if (state.message.status == Status.Sending) {
                MessageSendingStatus(
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            if (state.isMineWithError) {
                Resend(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    onClick = {
                        onResend(state.message)
                    }
                )
            }
        }
    }
}

/**
 * The timestamp colour follows ownership. The status icon, its tint and its contentDescription all
 * come from the message status, and they are added only when state.isMineNotSending is true.
 */
@Composable
fun MessageItemFooterContent(
    state: MessageItemState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.message.timestamp,
            color = if (state.isMine) onMineColor() else onOtherColor(),
            style = MaterialTheme.typography.bodySmall,
        )
        if (state.isMineNotSending) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(state.message.status.icon),
                contentDescription = state.message.status.name,
                tint = state.message.status.color
            )
        }
    }
}

/**
 * Draws a fixed drawable and an underlined label, both tinted with sendingColor(). The label text
 * is not read from resources.
 */
@Composable
fun MessageSendingStatus(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_sending),
            contentDescription = "Sending Status",
            tint = sendingColor()
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Sending...",
            color = sendingColor(),
            style = MaterialTheme.typography.bodySmall,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * The clickable modifier is on the whole Row, so a tap on either the icon or the label calls
 * onClick. When no handler is passed, the default onClick does nothing.
 */
@Composable
fun Resend(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = "Resend message",
            tint = resendColor()
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Resend",
            color = resendColor(),
            style = MaterialTheme.typography.bodySmall,
            textDecoration = TextDecoration.Underline
        )
    }
}
