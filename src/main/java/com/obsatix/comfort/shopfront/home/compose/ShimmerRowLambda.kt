/*
 * Draws a loading placeholder row with a 20dp searching-shimmer image beside a shimmer bar from
 * CdgZigShimmerItem. Padding and gaps come from the design system's spacing values. It takes no
 * input and always renders the same layout.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing

object ShimmerRowLambda {
    @Composable
    fun drawShimmerRow() {
        Row(
            modifier = Modifier.padding(MaterialTheme.spacing.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null content description, accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_searching_shimmer),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // The Row measures this bar after the image and spacing, so it takes 40% of the width
            // still left, at a fixed 17dp height.
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(17.dp)
            )
        }
    }
}
