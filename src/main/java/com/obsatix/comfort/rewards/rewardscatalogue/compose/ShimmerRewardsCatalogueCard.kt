/*
 * Builds the placeholder from Spacers only. Each visible block is a fixed-size, clipped Spacer
 * with the shimmer modifier, so no block depends on loaded content.
 */
package com.obsatix.comfort.rewards.rewardscatalogue.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.shimmer

/**
 * Loading footer of the rewards catalogue list: a card-sized placeholder laid out like
 * RewardsCatalogueListItem (60dp thumbnail, a title line and a points line), shimmering.
 */
@Composable
fun ShimmerRewardsCatalogueCard() {
    // The row has 10dp padding on every side and centres the thumbnail and the two-line column
    // vertically.
    Row(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clip comes before shimmer, so the shimmer is drawn inside the 10dp rounded corners.
        Spacer(modifier = Modifier.size(60.dp).clip(RoundedCornerShape(10.dp)).shimmer())
        // Puts a 10dp gap between the thumbnail and the text lines.
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the column all the width left after the 60dp thumbnail and the 10dp
        // gap.
        Column(modifier = Modifier.weight(1f)) {
            // The full-width 16dp bar stands in for the title line.
            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp).clip(RoundedCornerShape(4.dp)).shimmer())
            Spacer(modifier = Modifier.height(8.dp))
            // The shorter 80dp bar stands in for the points line.
            Spacer(modifier = Modifier.width(80.dp).height(16.dp).clip(RoundedCornerShape(4.dp)).shimmer())
        }
    }
}
