/*
 * Shows a rating category's icon by loading its iconURL with Coil's AsyncImage, filling the
 * available space and carrying no content description, so the image is treated as decorative.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry

// Icon shown inside a rating category card
internal class RatingCardIcon(
    private val entity: RatingCategoriesEntiry
) {
    @Composable
    fun renderIcon() {
        AsyncImage(
            model = entity.iconURL,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
