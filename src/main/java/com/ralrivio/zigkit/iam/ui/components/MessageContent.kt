/*
 * Renders the body of a chat message as either images or text from a MessageItemState.
 * MessageImageContent picks a layout from the attachment count: one image gets a fixed card with a
 * loading spinner, and any other count goes into a two-column grid, with a leftover odd image in
 * its own card below. MessageTextContent colours the text by whether the message is the user's
 * own. Two private extensions read and write the remembered load flag.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralrivio.zigkit.iam.ui.state.MessageItemState
import com.ralrivio.zigkit.iam.ui.theme.mineTextColor
import com.ralrivio.zigkit.iam.ui.theme.otherTextColor

@Composable
fun MessageImageContent(
    state: MessageItemState,
    modifier: Modifier = Modifier,
    onImageClick: () -> Unit
) {
    // Remembered per composition, so the spinner state survives recomposition but starts at false
    // whenever this composable enters the tree again.
    val isImageLoaded = remember { mutableStateOf(false) }
    val attachments = state.message.content.attachments

    when {
        // Only an exactly-one count takes this branch, so an empty attachment list falls to the
        // grid branch and draws an empty 240 by 240 grid.
        attachments.size == 1 -> {
            Card(
                onClick = onImageClick,
                modifier = Modifier.padding(4.dp).then(modifier),
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                ) {
                    // Used with safe calls even though size is 1 here, so a null displaySource
                    // goes to the image loader as a null model.
                    val attachment = attachments.firstOrNull()
                    // The error callback also marks the image as loaded, so a failed load hides
                    // the spinner instead of spinning forever.
                    AsyncImage(
                        model = attachment?.displaySource,
                        contentDescription = "Message Image",
                        modifier = Modifier.width(178.dp).height(133.dp),
                        contentScale = ContentScale.Crop,
                        onLoading = { isImageLoaded.updateImageLoaded(false) },
                        onSuccess = { isImageLoaded.updateImageLoaded(true) },
                        onError = { isImageLoaded.updateImageLoaded(true) },
                    )
                    // The spinner is drawn after the image inside the centred Box, so it sits on
                    // top of the image area until a callback flips the flag.
                    if (!isImageLoaded.isImageLoaded()) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }

        else -> {
            // For 3 attachments, hasOdd is true, so the grid gets the first 2 and the third
            // becomes the trailing card.
            val hasOdd = attachments.size % 2 != 0
            val oddItem = if (hasOdd) attachments.last() else null
            val gridItems = if (hasOdd) attachments.dropLast(1) else attachments

            val maxHeight = 240.dp
            // Only the 3-attachment case halves the height: the grid and the trailing card are
            // each 120dp tall, giving 240dp in total. For 5 attachments, the grid and the trailing
            // card are both 240dp.
            val height = if (gridItems.size == 2 && oddItem != null) {
                maxHeight / 2
            } else {
                maxHeight
            }
            // With exactly 2 attachments, each 120dp-wide cell becomes 240dp tall at ratio 0.5,
            // filling the 240dp grid. With other counts, the square cells give two 120dp rows per
            // 240dp.
            val imageRatio = if (attachments.size == 2) {
                0.5f
            } else {
                1f
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier
            ) {
                // Paired items using LazyVerticalGrid
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.size(maxHeight, height)
                ) {
                    // Every grid cell shares the same click callback, so the callback is not told
                    // which image was tapped.
                    items(gridItems) { item ->
                        Card(
                            onClick = onImageClick,
                            modifier = Modifier
                                .aspectRatio(imageRatio)
                                .padding(4.dp)
                        ) {
                            AsyncImage(
                                model = item.displaySource,
                                contentDescription = "Message Image",
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // Trailing odd image
                oddItem?.let {
                    // Spans the full 240dp width under the grid and uses the same height as the
                    // grid.
                    Card(
                        onClick = onImageClick,
                        modifier = Modifier
                            .size(maxHeight, height)
                            .padding(4.dp)
                    ) {
                        AsyncImage(
                            model = oddItem.displaySource,
                            contentDescription = "Message Image",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MessageTextContent(
    state: MessageItemState,
    modifier: Modifier = Modifier
) {
    // The text colour depends only on isMine, and the style always comes from the theme's
    // bodyLarge.
    Text(
        text = state.message.content.text,
        modifier = modifier,
        color = if (state.isMine) mineTextColor() else otherTextColor(),
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Reads the remembered flag so that the recomposition which reads it subscribes to later changes.
 */
private fun MutableState<Boolean>.isImageLoaded(): Boolean {
    return this.value
}

/**
 * A plain write to the state, which triggers recomposition of readers when the value changes.
 */
private fun MutableState<Boolean>.updateImageLoaded(loaded: Boolean) {
    this.value = loaded
}
