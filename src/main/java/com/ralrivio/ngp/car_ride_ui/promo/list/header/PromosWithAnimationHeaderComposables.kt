/*
 * Holds composable lambdas for the animated promo header: a tinted back arrow, a content slot that
 * draws nothing, and a sample that draws the header's top bar with no-op inputs.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Draws the left arrow at 18dp in color10. The test tag comes from stringResource, which only
 * works inside composition, and this lambda supplies that context.
 */
val withAnimationBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cdg_ic_left),
        contentDescription = "Back",
        modifier = Modifier.size(18.dp).testIdTag(stringResource(R.string.test_id_btn_back)),
        tint = CdgZigColor.color10
    )
}

// Top bar content that draws nothing.
val withAnimationEmptyContent: @Composable (PaddingValues, Modifier) -> Unit = { _, _ ->
}

/**
 * Creates a new PromosWithAnimationHeader on each composition and passes an empty back handler, so
 * tapping back does nothing here.
 */
val withAnimationTopBarSample: @Composable () -> Unit = {
    PromosWithAnimationHeader().PromosTopBar(
        { },
        withAnimationEmptyContent
    )
}
