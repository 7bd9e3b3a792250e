/*
 * Renders a clickable banner card for one ShopFrontUIDataItem, with the item's remote image pinned
 * to the top-right corner and the title, an arrow and the subtitle stacked on the left. Any tap on
 * the card goes to onItemClick. The card's height follows its width through a fixed aspect ratio.
 * Only imageUrl, title and subtitle are read from the item.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

/**
 * The caller's modifier applies only to the outer column, and the card builds its own modifier
 * chain.
 */
@Composable
fun CdgZigStampsItem(
    modifier: Modifier = Modifier,
    item: ShopFrontUIDataItem,
    onItemClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before fillMaxWidth and aspectRatio, so the 343:92 ratio uses the width
        // left after 16dp on each side. For example, a 375dp column gives a card 343dp wide and
        // about 92dp tall.
        Card(
            onClick = onItemClick,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .aspectRatio(343f / 92f),
            shape = RoundedCornerShape(MaterialTheme.spacing.itemSpacing),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.color12),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Fit scales the image to fit its bounds without cropping, anchored top-end. The
                // Box draws children in order, so the text column added next is layered over the
                // image where they overlap.
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd),
                    alignment = Alignment.TopEnd,
                    contentScale = ContentScale.Fit,
                )
                // The 12dp padding comes before fillMaxWidth(0.6f), so the text gets 60% of the
                // card width minus 24dp. For example, a 343dp card leaves about 191dp.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(12.dp)
                        .fillMaxWidth(0.6f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = item.title,
                            color = CdgZigColor.color11,
                            style = CdgZigTextStyle.titleLarge,
                        )
                        // The row centres the arrow vertically against the title and places it 4dp
                        // after it.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_brand),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp),
                            tint = CdgZigColor.color02,
                        )
                    }
                    // Longer subtitles are cut after two lines with an ellipsis, so the height of
                    // the text block stays bounded.
                    Text(
                        text = item.subtitle,
                        color = CdgZigColor.color27,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = CdgZigTextStyle.labelMedium,
                    )
                }
            }
        }
    }
}
