/*
 * Draws the fixed-height What's New banner as three layers stacked in one Box: a cropped
 * background image, a round close button at the top end, and an icon-and-text row at the bottom
 * start. Box draws children in declaration order, so the image stays behind both overlays. All
 * content comes from the parameters, and the only input handling is the close circle, which calls
 * onClose.
 */
package com.obsatix.comfort.whatsnew.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.icon.CdgZigIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.OverlayPrimary as overlayPrimary

/**
 * Header block for What's New: background image loaded from [imageUrl], with
 * placeholder/error/fallback from `bg_header_whats_new`, a close button in the top end corner,
 * and the app icon next to the title and subtitle at the bottom start.
 *
 * @param title Main headline.
 * @param subtitle Secondary line under the title.
 * @param modifier Layout modifier for the root [Box].
 * @param imageUrl Image to load; when null, Coil uses the fallback drawable.
 * @param onClose Called when the close button is tapped.
 */
@Composable
fun WhatsNewHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    onClose: () -> Unit,
) {
    // The caller's modifier is applied first, then full width and a fixed 213dp height; every
    // child below positions itself inside this box.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(213.dp),
    ) {
        // Declared first, so it paints beneath the other children. One drawable serves as
        // placeholder while loading, as error on failure and as fallback when imageUrl is null.
        // Crop scales the image to cover the whole box and clips what overflows.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.bg_header_whats_new),
            error = painterResource(R.drawable.bg_header_whats_new),
            fallback = painterResource(R.drawable.bg_header_whats_new),
            contentScale = ContentScale.Crop,
        )

        // Modifier order matters here. The status-bar inset comes first, so the button clears the
        // system bar, and the medium padding is added on top of that. Size comes next, with
        // background and clickable after it, so the circle and its touch target are exactly
        // extraLarge across and exclude the padding.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(
                        top = MaterialTheme.spacing.medium,
                        end = MaterialTheme.spacing.medium,
                    ).size(MaterialTheme.spacing.extraLarge)
                    .background(overlayPrimary, shape = CircleShape)
                    .clickable(
                        onClick = onClose,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // A tint of Color.Unspecified keeps the vector's own colors instead of recoloring it;
            // contentAlignment centers it in the circle.
            Icon(
                imageVector = CdgZigIcons.close,
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.medium),
                tint = Color.Unspecified,
            )
        }

        // Pinned to the bottom start at full width; the 42dp vertical padding lifts the row off
        // the lower edge, and the 50dp icon is centered against the text column.
        Row(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 42.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_app_whats_new),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
            )

            Spacer(Modifier.width(MaterialTheme.spacing.large))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title sits above the subtitle, and each uses its own color token and text style;
                // both get the width left after the icon, spacer and 24dp side padding.
                Text(
                    text = title,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.displayMedium,
                )
                Text(
                    text = subtitle,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.titleLarge,
                )
            }
        }
    }
}
