package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.ralrivio.zigkit.iam.ui.theme.BubbleBorderColor
import com.ralrivio.zigkit.iam.ui.theme.OutgoingBubbleColor

/**
 * Outgoing bubbles are filled with no border; incoming ones are transparent with a 1dp outline and
 * the tail on the left.
 */
@Composable
fun MessageBubble(modifier: Modifier = Modifier, isOutgoing: Boolean = false, content: @Composable () -> Unit) {
    /**
     * Extra padding on the tail side so the content is not drawn over
     * the small tail at the bottom corner.
     */
    val tailPadding = if (isOutgoing) PaddingValues(end = MessageBubbleShape.TailSize)
            else PaddingValues(start = MessageBubbleShape.TailSize)

    //Incoming bubbles are mirrored horizontally so the tail sits on the other side; the content is mirrored back.
    Surface(
        modifier = modifier.graphicsLayer {
            scaleX = if (isOutgoing) 1f else -1f
        },
        shape = MessageBubbleShape(),
        color = if (isOutgoing) OutgoingBubbleColor else Color.Transparent,
        border = if (isOutgoing) null else BorderStroke(1.dp, BubbleBorderColor)
    ) {
        Box(modifier = Modifier.graphicsLayer {
            // Cancels the outer flip so content reads normally; the tail padding comes after it in
            // unmirrored space, so start padding lands on the visual left, where the tail is.
            scaleX = if (isOutgoing) 1f else -1f
        }.padding(tailPadding).sizeIn(48.dp, 32.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}
