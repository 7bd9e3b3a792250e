/*
 * Holds two composable lambdas for use as AnimatedVisibility content. Each draws a primary-tinted
 * arrow icon on a half-transparent grey tab. lambda_1 shows the left arrow with its end corners
 * rounded, and lambda_2 shows the right arrow with its start corners rounded. Neither lambda uses
 * its scope receiver.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens

object ComposableSingletons {
    object PlacesComposableKt {
        /**
         * Background is applied before padding, so the grey fills the full 20dp box while the
         * glyph gets 10dp. A 10dp corner radius on a 20dp height makes the end side a full
         * half-circle.
         */
        internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
            val color = colorResource(id = R.color.grey_100).copy(alpha = 0.5f)
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_left),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .background(color, RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
                    .padding(5.dp),
                tint = ColorTokens.Primary
            )
        }

        /**
         * Mirrors lambda_1, using the same colour and sizes but rounding the start side instead.
         */
        internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
            val color = colorResource(id = R.color.grey_100).copy(alpha = 0.5f)
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_right),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .background(color, RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                    .padding(5.dp),
                tint = ColorTokens.Primary
            )
        }
    }
}
