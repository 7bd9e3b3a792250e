/*
 * Renders one tappable row for a service tile: a 68dp rounded card holding the tile's remote
 * image, a text column with the title and an optional subtitle, and a trailing grey arrow. Data
 * flows one way from the CdgZigUIServiceTile into the widgets, and taps go back out through
 * onClick only while the tile's enable flag is true. Padding and corner radius come from the
 * theme's getSpacing and getCorner.
 */
package com.obsatix.comfort.shopfront.allservices.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import androidx.compose.foundation.clickable

@Composable
fun ServiceItem(
    service: CdgZigUIServiceTile,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded margin is tappable too. When service.enable is
    // false, the row ignores taps but still draws the same way.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = service.enable) { onClick.invoke() }
            .padding(horizontal = MaterialTheme.getSpacing().horizontal, vertical = MaterialTheme.getSpacing().vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Card(
            modifier = Modifier.size(68.dp),
            shape = RoundedCornerShape(MaterialTheme.getCorner().radius),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.color39),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Coil loads service.imageUrl asynchronously. ContentScale.Fit scales the whole
                // image to fit inside the 68dp card instead of cropping it. The title doubles as
                // the image's accessibility description.
                AsyncImage(
                    model = service.imageUrl,
                    contentDescription = service.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // Text column
        Column(
            modifier = Modifier.weight(1f)
                .padding(horizontal = MaterialTheme.getSpacing().horizontal),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is limited to one line and ends with an ellipsis, so long names never push
            // the row taller.
            Text(
                text = service.title,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.labelLargeBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A blank subtitle (empty or whitespace only) drops the second Text and its 2dp top
            // gap. The title alone is then centred against the image.
            if (service.subtitle.isNotBlank()) {
                Text(
                    text = service.subtitle,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
        }
        // The arrow is decorative, so its null contentDescription keeps screen readers from
        // announcing it. Because the text column takes weight 1f, the arrow stays at the row's
        // right edge.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_grey),
            contentDescription = null,
            tint = CdgZigColor.color15,
        )
    }
}
