/*
 * Renders one What's New entry as a full-width, rounded, elevated card whose whole surface is
 * clickable. The title and description are stacked inside it.
 */
package com.obsatix.comfort.whatsnew.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * Elevated card summarizing one What's New item with its title and description.
 */
@Composable
fun WhatsNewItemCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Because onClick goes to Card, the entire card is the touch target. fillMaxWidth is chained
    // after the caller's modifier. The corner radius and the elevation both reuse spacing tokens
    // (small and extraSmall) rather than dedicated values.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.spacing.small),
        colors =
            CardDefaults.cardColors(containerColor = Color.Unspecified),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.spacing.extraSmall),
    ) {
        // Medium spacing pads the text away from the card edges on every side.
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, color = CdgZigColor.color10, style = CdgZigTextStyle.titleLarge)
            // The description sits 6dp below the title, with a smaller label style and a different
            // color token.
            Text(
                text = description,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
    }
}
