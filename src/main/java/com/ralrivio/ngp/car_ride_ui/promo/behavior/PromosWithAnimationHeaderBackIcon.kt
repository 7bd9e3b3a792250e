/*
 * Defines a composable back-arrow icon, 18 dp and tinted black, with a test id tag so UI tests can
 * find it by that tag.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.ui.unit.dp

/**
 * As a composable lambda value, it can be passed straight into a slot parameter; the test id
 * string is read from resources each time it composes.
 */
internal val promosWithAnimationHeaderBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cdg_ic_left),
        contentDescription = "Back",
        modifier = Modifier
            .size(18.dp)
            .testId(stringResource(R.string.test_id_btn_back)),
        tint = ColorPalette.black
    )
}
