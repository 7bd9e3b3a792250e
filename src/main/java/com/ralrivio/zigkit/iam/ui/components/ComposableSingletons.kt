/*
 * Holds ready-made composable lambdas for the chat UI components, grouped into one nested object
 * per component. The groups are the top bar, the message composer's option buttons, the input
 * field's send button and the scroll-to-bottom button, plus a lambda that stacks several message
 * composers. Each lambda is stored in a val, so every read of a property returns the same function
 * instance instead of building a new one. The icon lambdas take no parameters and match the
 * @Composable () -> Unit slot type. Any resource lookup runs only when a lambda is invoked inside
 * composition.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.state.MessageComposerState

/**
 * Each nested object is its own class and is initialized on first access, so a group allocates its
 * lambdas only when one of its properties is first read.
 */
internal object ComposableSingletons {
    internal object ChatTopBarKt {
        /**
         * Only the icon is drawn here; click handling belongs to whatever composable receives this
         * lambda. painterResource must run inside composition, which is why the lookup sits in the
         * lambda body rather than in the val initializer.
         */
        val topBarNavigateUpIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_navigate_up),
                    contentDescription = "Navigate Up",
                )
            }
    }

    internal object MessageComposerKt {
        /**
         * The three composer icons share one pattern: a drawable painter, a spoken description and
         * no explicit tint. With no tint, Material3 Icon colors them with the current
         * LocalContentColor.
         */
        val openOptionsIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_open_options),
                    contentDescription = "Open Options",
                )
            }

        val takePhotoIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_take_photo),
                    contentDescription = "Take Photo",
                )
            }

        val selectPhotosIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_select_photos),
                    contentDescription = "Select Photos",
                )
            }

        /**
         * Stacks eight MessageComposer instances in a Column so the states render one above
         * another. Every callback is a no-op, so typing or tapping changes nothing and each
         * composer only ever shows its fixed MessageComposerState. The cases vary inputValue and
         * the two feature flags.
         */
        val messageComposerPreview: @Composable () -> Unit =
            @Composable {
                Column {
                    // First case leaves inputValue at the MessageComposerState default and turns
                    // both image features off. fillMaxWidth comes before padding, so each composer
                    // spans the Column width and the 8.dp inset is taken inside that width.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                enabledGalleryImageFeature = false,
                                enabledCameraImageFeature = false,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // Non-empty text with both gallery and camera features enabled.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "Hello Driver",
                                enabledGalleryImageFeature = true,
                                enabledCameraImageFeature = true,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // Both features on with inputValue left at its default, for comparison with
                    // the text-filled case above.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                enabledGalleryImageFeature = true,
                                enabledCameraImageFeature = true,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "Hello Driver",
                                enabledGalleryImageFeature = true,
                                enabledCameraImageFeature = true,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // Text present with only the camera feature enabled.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "Hello Driver",
                                enabledGalleryImageFeature = false,
                                enabledCameraImageFeature = true,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // The mirror of the previous case: text present with only the gallery feature
                    // enabled.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "Hello Driver",
                                enabledGalleryImageFeature = true,
                                enabledCameraImageFeature = false,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // Text present with both features off, so neither image option is offered.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "Hello Driver",
                                enabledGalleryImageFeature = false,
                                enabledCameraImageFeature = false,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )

                    // Passes an empty string explicitly with both features off. This pins the
                    // empty-input rendering whatever the default inputValue happens to be.
                    MessageComposer(
                        state =
                            MessageComposerState(
                                inputValue = "",
                                enabledGalleryImageFeature = false,
                                enabledCameraImageFeature = false,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        onValueChange = {},
                        onSendMessage = {},
                        onToggleComposerOptions = {},
                        onGalleryClick = {},
                        onCameraClick = {},
                    )
                }
            }
    }

    internal object MessageInputFieldKt {
        val sendIcon: @Composable () -> Unit =
            @Composable {
                // Unlike the other icons here, tint = Color.Unspecified makes Icon draw the
                // drawable in its own colors instead of tinting it. size(24.dp) fixes the icon box
                // regardless of the drawable's intrinsic size.
                Icon(
                    painter = painterResource(id = R.drawable.ic_send),
                    contentDescription = "Send message",
                    modifier =
                        Modifier
                            .size(24.dp),
                    tint = Color.Unspecified,
                )
            }
    }

    internal object ScrollToBottomButtonKt {
        val scrollToBottomIcon: @Composable () -> Unit =
            @Composable {
                // Uses a vector from the Material icons set instead of a drawable resource, so no
                // R lookup is involved. The description is the literal "ScrollToBottom" with no
                // spaces, and that exact text is what accessibility services receive.
                Icon(
                    imageVector = Icons.Filled.ArrowDownward,
                    contentDescription = "ScrollToBottom",
                )
            }
    }
}
