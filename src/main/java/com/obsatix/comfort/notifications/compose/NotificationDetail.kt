/*
 * Draws a notification detail page as one stateless composable: the caller supplies all text,
 * visibility flags and callbacks. The page stacks a fixed header with a back action, a divider, a
 * centered title, then start-aligned description and tappable secondary text, then a full-width
 * confirm button. Each optional piece is dropped when its value is null, and a null callback makes
 * its tap do nothing.
 */
package com.obsatix.comfort.notifications.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.notifications.detail.ViewEvent
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgGrey as cdgGrey

/**
 * Notification detail screen: header, optional title, description and clickable text,
 * and an optional button. Reports [viewEventState] through [onViewEventStateChange] whenever it changes.
 */
@Composable
fun NotificationDetail(
    onBack: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null,
    modifier: Modifier,
    viewEventState: ViewEvent,
    onViewEventStateChange: (ViewEvent) -> Unit,
    title: String? = null,
    description: String? = null,
    secondaryActionText: String? = null,
    showConfirmButton: Boolean? = false,
    confirmText: String? = null
) {
    // Keyed on viewEventState, so the callback runs once when the screen enters composition and
    // again only when the state changes by equals, not on every recomposition. It runs in the
    // effect's coroutine after composition, so the caller can update state there.
    LaunchedEffect(viewEventState) {
        onViewEventStateChange(viewEventState)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onBackClick wraps the nullable onBack, so with no handler the back action does nothing.
        // The header title is always the literal "Notifications".
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = "Notifications",
            colors = CdgZigPageHeaderColors(
                containerColor = CdgZigColor.color12,
                contentColor = CdgZigColor.color10
            ),
            true,
            onBackClick = { onBack?.invoke() }
        )

        HorizontalDivider(
            thickness = 1.dp,
            color = cdgGrey
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Only the title sits in this centered inner column, while the outer column keeps
        // everything else start-aligned.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 40.dp),
                    color = CdgZigColor.color10,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.headlineSmall
                )
            }
        }

        // This gap renders even without a title, so a lone description starts 46 dp (30 + 16)
        // below the divider.
        Spacer(modifier = Modifier.height(16.dp))

        description?.let { description ->
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 40.dp),
                color = CdgZigColor.color15,
                textAlign = TextAlign.Start,
                style = CdgZigTextStyle.bodyMedium
            )
            // The spacer sits inside let, so it vanishes together with the description.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // clickable is applied before padding, so the tap area also covers the 40 dp horizontal
        // padding.
        secondaryActionText?.let { actionText ->
            Text(
                text = actionText,
                modifier = Modifier
                    .clickable(onClick = { onSecondaryAction?.invoke() })
                    .padding(horizontal = 40.dp),
                color = CdgZigColor.color02,
                textAlign = TextAlign.Start,
                style = CdgZigTextStyle.bodyMedium
            )
            Spacer(modifier = Modifier.height(30.dp))
        }

        // showConfirmButton is nullable, and comparing with true treats null the same as false.
        if (showConfirmButton == true) {
            Button(
                onClick = { onConfirm?.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CdgZigColor.color02
                )
            ) {
                // With null confirmText the button still shows and stays clickable, but it has no
                // label.
                confirmText?.let {
                    Text(
                        it,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = CdgZigTextStyle.subtitleLarge
                    )
                }
            }
        }
    }
}
