/*
 * Draws a full-screen white page with a close toolbar, an image, a title, a message and a primary
 * button at the bottom. The screen keeps no state of its own and leaves navigation to its caller.
 * The system back gesture and the toolbar close action both call onBack, and the button calls
 * forward. Below the toolbar, the remaining height is split between the content column and the
 * button column in a 5:2 ratio.
 */
package com.ralrivio.evcharging.ui.transactional_history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.evcharging.ui.components.CloseToolbar
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging.ui.theme.ButtonSize
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.bodyTextColor
import com.ralrivio.evcharging.ui.theme.titleTextColor

@Composable
fun TransHistoryScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    forward: () -> Unit,
) {
    // Reads the spacing values provided through LocalSpacing once and reuses them for the paddings
    // below; EvChargingTheme supplies a Dimensions instance here.
    val dimensions = LocalSpacing.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Enabled unconditionally, so while this screen is composed a back press runs onBack
        // instead of reaching the activity's default back handling.
        BackHandler(true) { onBack() }
        CloseToolbar {
            onBack()
        }

        // The weights 5f here and 2f on the button column divide the leftover height in sevenths;
        // for example, 700dp left after the toolbar gives 500dp to this column and 200dp to the
        // button column. SpaceBetween then spreads the card, title and message over that share.
        Column(
            modifier = Modifier
                .weight(5f)
                .padding(start = dimensions.defaultHorizontalPadding, end = dimensions.defaultHorizontalPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier,
                elevation = 0.dp
            ) {
                // The height is fixed at 120dp and ContentScale.Fit scales the drawable to fit
                // inside that box while keeping its aspect ratio.
                Image(
                    painter = painterResource(DrawableResources.history_image),
                    contentDescription = stringResource(StringResources.historyImageDescription),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .width(120.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Capped at two lines, so a longer translated title is cut off with an ellipsis
            // instead of pushing the message down.
            Text(
                text = stringResource(StringResources.historyTitle),
                modifier = Modifier
                    .padding(top = dimensions.threeFiveDp, bottom = dimensions.spacingMedium)
                    .fillMaxWidth(),
                color = titleTextColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = stringResource(StringResources.historyMessage),
                modifier = Modifier
                    .padding(top = dimensions.spacingSmall)
                    .fillMaxWidth(),
                color = bodyTextColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // Arrangement.Bottom pins the button to the bottom of this column's share, raised by the
        // threeFiveDp bottom padding.
        Column(
            modifier = Modifier
                .weight(2f)
                .padding(bottom = LocalSpacing.current.threeFiveDp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The click only calls forward and changes nothing locally.
            PrimaryButton(
                modifier = Modifier
                    .padding(start = dimensions.defaultHorizontalPadding, end = dimensions.defaultHorizontalPadding)
                    .fillMaxWidth()
                    .height(ButtonSize.height),
                text = stringResource(StringResources.historyButtonText),
                onClick = {
                    forward()
                })
        }
    }
}
