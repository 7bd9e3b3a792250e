/*
 * Draws a fixed-width card of canned reply strings under a header that can fold the list away. The
 * caller owns the expanded flag: the header's round button reports the flipped value through
 * onChangedExpandState, and the list is shown only while expanded is true. Tapping a message first
 * asks for the card to collapse and then hands that message's text to onClickMessage. The card
 * changes only once the caller feeds the new flag back in. Each message is drawn by the private
 * item composable at the end.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.theme.IconTint
import com.ralrivio.zigkit.iam.ui.theme.MessageTextColor
import com.ralrivio.zigkit.iam.ui.theme.OutlineColor
import com.ralrivio.zigkit.iam.ui.theme.SecondaryBackground
import com.ralrivio.zigkit.iam.ui.util.UiConstants

/**
 * Used for the card shape and for the header's two top corners, so the header's tinted background
 * follows the card's rounded outline.
 */
private val cardCornerRadius = 12.dp
private val messageCornerRadius = 8.dp

@Composable
fun QuickResponseItemList(
    messageList: List<String>,
    expanded: Boolean,
    onClickMessage: (message: String) -> Unit,
    onChangedExpandState: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {

    val containerColor = Color.White

    val colors = CardDefaults.cardColors(
        containerColor = containerColor
    )

    val cardElevation = 3.dp
    val defaultElevation = cardElevation
    // Only the resting elevation is set, at 3dp; other states keep the CardDefaults values.
    val elevation = CardDefaults.cardElevation(
        defaultElevation = defaultElevation
    )

    val shape = RoundedCornerShape(cardCornerRadius)

    Card (
        modifier = modifier.width(UiConstants.contentWidth),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is clipped and filled with only its top corners rounded, so its top
            // matches the card while its square bottom edge meets the list below.
            Row (
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = cardCornerRadius, topEnd = cardCornerRadius))
                    .background(
                        SecondaryBackground,
                        RoundedCornerShape(topStart = cardCornerRadius, topEnd = cardCornerRadius)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                ) {

                Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_chat),
                    contentDescription = "Chat",
                    modifier = Modifier
                        .size(16.dp),
                    tint = IconTint,
                )

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives the title all width left over after the icon, spacers and
                // button, which pushes the toggle button to the end of the row.
                Text(
                    text = "Quick Response",
                    modifier = Modifier.weight(1f),
                    style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.width(12.dp))

                // The button sends the negation of the current flag rather than toggling anything
                // itself, so repeated taps do nothing visible unless the caller stores each
                // reported value and passes it back as expanded.
                IconButton(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White, CircleShape)
                        .border(
                            width = 1.dp,
                            color = OutlineColor,
                            CircleShape
                        )
                        .size(36.dp),
                    onClick = { onChangedExpandState(!expanded) }
                ) {
                    // Points down while the list is open and up while it is folded.
                    Icon(
                        imageVector = if(expanded) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                        contentDescription = "Drop down arrow",
                        tint = Color(0xFF424D57)
                    )
                }
            }

            // Animates the list in and out whenever expanded changes, and the header stays in
            // place either way.
            AnimatedVisibility(expanded) {
                Column (
                    modifier = Modifier
                        .background(Color.White)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty messageList still shows a padded white column with no items. Each
                    // tap requests the collapse before delivering the message, so the caller
                    // receives the state change first.
                    messageList.forEach { message ->
                        QuickResponseMessageItem(
                            text = message,
                            onClick = {
                                onChangedExpandState(false)
                                onClickMessage(message)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The whole bordered surface is the tap target, and its click runs the callback built by the list
 * above.
 */
@Composable
private fun QuickResponseMessageItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(messageCornerRadius),
        color = Color.White,
        border = BorderStroke(1.dp, SecondaryBackground)
    ) {
        // fillMaxWidth stretches every item to the column's width, so all borders line up and the
        // full row can be tapped. Center alignment places a short, unwrapped text in the middle of
        // the box, while TextAlign.Start only sets how the lines of a wrapped, multi-line text
        // line up with each other.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = modifier,
                color = MessageTextColor,
                text = text,
                textAlign = TextAlign.Start,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
            )
        }
    }
}
