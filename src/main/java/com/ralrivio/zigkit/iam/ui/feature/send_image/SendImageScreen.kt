/*
 * Shows the chosen images full screen, with a top bar holding a back button and a bottom bar
 * holding a send button. SendImageDestination wraps the URI list in a state object, applies an
 * edge-to-edge screen style and forwards send taps to the view model. Tapping send passes every
 * URI to onSendImage and then calls onBackClick, so the screen closes as soon as sending is
 * started rather than when it finishes.
 */
package com.ralrivio.zigkit.iam.ui.feature.send_image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.components.ImagePreview
import com.ralrivio.zigkit.iam.ui.components.ScreenStyleBox
import com.ralrivio.zigkit.iam.ui.theme.TopBarBackground
import com.ralrivio.zigkit.iam.ui.util.ScreenStyle
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun SendImageDestination(
    uris: List<String>,
    onBackClick: () -> Unit,
    model: SendImageViewModel = koinViewModel()
) {
    // The state object is rebuilt only when the URI list changes, so recompositions with an equal
    // list reuse it.
    val uiState = remember(uris) { SendImageUiState(uris) }

    ScreenStyleBox(
        style = ScreenStyle.EdgeToEdge()
    ) {
        SendImageScreen(
            state = uiState,
            modifier = Modifier.fillMaxSize(),
            onBackClick = onBackClick,
            onSendImage = { model.sendImage(it) }
        )
    }
}

@Composable
fun SendImageScreen(
    state: SendImageUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onSendImage: (List<String>) -> Unit
) {

    // The preview area takes all height left after the bottom bar, because weight(1f) sizes it
    // last.
    Column(modifier) {
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            // Later children of the Box are drawn above earlier ones, so the top bar below
            // overlays the top of the preview rather than pushing it down.
            ImagePreview(
                items = state.uris,
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxSize()
            )

            // White content colour keeps the back arrow visible against the dark bar.
            CompositionLocalProvider(
                LocalContentColor provides Color.White
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(TopBarBackground)
                ) {
                    // Keeps the back button below the status bar
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsPadding()
                    )

                    // The 56dp minimum keeps the top bar's height under the status bar spacer from
                    // shrinking below a usable touch height.
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier
                            .heightIn(min = 56.dp)
                            .padding(start = 4.dp)
                    ) {
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.AutoMirrored.Default.ArrowBack, contentDescription = null
                        )
                    }
                }
            }
        }


        // Background comes before navigationBarsPadding, so the dark colour also fills the inset
        // behind the navigation bar, and the 86dp minimum applies to the area above that inset.
        Box(
            modifier = Modifier
                .background(Color(0xFF100F11))
                .navigationBarsPadding()
                .heightIn(min = 86.dp)
                .fillMaxWidth()
        ) {
            CompositionLocalProvider(
                LocalContentColor provides Color.White
            ) {
                // Send runs before back, so the URIs reach the callback while this screen is still
                // shown.
                IconButton(
                    onClick = {
                        onSendImage(state.uris)
                        onBackClick()
                    },
                    modifier = Modifier.align(Alignment.CenterEnd).padding(8.dp)
                ) {
                    // An unspecified tint keeps the drawable's own colours, so the white content
                    // colour above does not recolour it.
                    Icon(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.ic_send),
                        contentDescription = "Send",
                        tint = Color.Unspecified
                    )
                }
            }
        }

    }
}
