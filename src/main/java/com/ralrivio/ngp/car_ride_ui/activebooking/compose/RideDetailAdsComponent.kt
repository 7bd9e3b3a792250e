/*
 * Draws an ad card for the ride detail screen: a full-width row whose left side stacks a title
 * over a subtitle with a trailing arrow, and whose right side passes the media URLs and animation
 * settings to InfiniteAutoImagePager. Colours arrive as ARGB Int values and are wrapped in Color
 * wherever they are used, so callers pass toArgb results or parsed colour Ints.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun RideDetailAdsComponent(
    modifier: Modifier = Modifier,
    backgroundColor: Int,
    textColor: Int,
    title: String,
    subtitle: String,
    media: List<String>,
    animationConfig: RideDetailAdsAnimationConfig
) {
    // The shadow comes before the clip so it is drawn outside the clipped area, and the clip comes
    // before background so the fill takes the shape. Only topStart and topEnd are rounded, so the
    // bottom corners stay square. The caller's modifier is applied first, ahead of fillMaxWidth
    // and the shadow.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .rectangleShadow(
                cornerRadius = 16.dp,
                style = CdgZigShadow.TopShadow
            )
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
            .background(color = Color(backgroundColor))
    ) {
        // weight(1f) makes the Row measure the pager first and give this Box all the width that is
        // left, so long text wraps instead of pushing the pager out. align(CenterVertically)
        // overrides the Row's Top alignment for this child only.
        Box(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 28.dp
                )
                .align(alignment = Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color(textColor),
                    style = CdgZigTextStyle.titleSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The arrow is tinted with textColor like the text, so one colour controls the
                // whole foreground of the card.
                TextWithTrailingIcon(
                    text = subtitle,
                    style = CdgZigTextStyle.labelMedium,
                    color = Color(textColor),
                    icon = R.drawable.cdg_ic_right_arrow,
                    iconTint = Color(textColor)
                )
            }
        }
        // Because the Box before it is weighted, this pager's measured width is reserved first,
        // and the text column gets the remainder.
        InfiniteAutoImagePager(
            imageUrls = media,
            animationConfig = animationConfig
        )
    }
}

@Preview()
@Composable
private fun RideDetailAdsComponentPreview() {
    // The preview passes an empty media list and a default config, so it shows the layout without
    // any image URLs.
    RideDetailAdsComponent(
        backgroundColor = Color.White.toArgb(),
        textColor = Color.Black.toArgb(),
        title = "Craving Example Eats? Grab It Fast!",
        subtitle = "Grab a quick bite pickup point with popular choice.",
        media = emptyList(),
        animationConfig = RideDetailAdsAnimationConfig()
    )
}
