/*
 * Shows a 273dp tall reward image header loaded from a URL, fading the image out as the given
 * ScrollState advances, with a dark gradient strip across its top. The image is drawn only for a
 * non-blank URL, while the gradient is always drawn. As the later child of the Box, the gradient
 * sits above the image.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import kotlin.math.min
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
@Composable
fun RewardDetailsThumbnail(
    imageUrl: String,
    scrollState: ScrollState
) {
    Box(
        modifier = Modifier
            .height(273.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        if (imageUrl.isNotBlank()) {
            // The same drawable serves as the placeholder while loading and as the fallback when
            // the load fails.
            val painter = rememberAsyncImagePainter(
                model = imageUrl,
                placeholder = painterResource(R.drawable.bg_tier_banner_vip),
                error = painterResource(R.drawable.bg_tier_banner_vip)
            )
            Image(
                painter = painter,
                contentDescription = "reward thumbnail",
                modifier = Modifier
                    .fillMaxHeight()
                    .graphicsLayer {
                        // Because the scroll state is read inside graphicsLayer, scroll changes
                        // update alpha at draw time. The zero check avoids dividing by zero when
                        // nothing scrolls. With maxValue 300, value 100 gives 1 - 0.5 = 0.5 and
                        // value 200 gives 0.
                        alpha = if (scrollState.maxValue == 0) 1f
                        else min(1f, 1 - (scrollState.value / scrollState.maxValue.toFloat()) * 1.5f)
                    }
                    .testIdTag(stringResource(R.string.test_id_img_reward_image)),
                contentScale = ContentScale.Crop
            )
        }

        // Fades from 80% black at the top edge to transparent over 46dp, drawn whether or not an
        // image is shown.
        Box(
            Modifier
                .height(46.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.8f),
                            AppColors.background.copy(alpha = 0f),
                        )
                    )
                )
        )
    }

}
