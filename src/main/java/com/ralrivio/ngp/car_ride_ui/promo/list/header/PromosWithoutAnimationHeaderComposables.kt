/*
 * Gives the non-animated promo header the same set of lambdas: back arrow, empty content and a
 * top-bar sample.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Matches the animated variant's icon in drawable, 18dp size and color10 tint, but sets no test
 * tag on its modifier.
 */
val withoutAnimationBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cdg_ic_left),
        contentDescription = "Back",
        modifier = Modifier.size(18.dp),
        tint = CdgZigColor.color10
    )
}

// Top bar content that draws nothing.
val withoutAnimationEmptyContent: @Composable (PaddingValues, Modifier) -> Unit = { _, _ ->
}

/**
 * Calls PromosTopBar on a new PromosWithoutAnimationHeader with a back callback that ignores
 * clicks and content that renders nothing.
 */
val withoutAnimationTopBarSample: @Composable () -> Unit = {
    PromosWithoutAnimationHeader().PromosTopBar(
        { },
        withoutAnimationEmptyContent
    )
}
