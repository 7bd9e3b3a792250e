/*
 * Supplies two composable lambda values: a full-width title drawn from the promo-code string
 * resource in the heading style, and an 18 dp black back arrow.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.ui.unit.dp

/**
 * TextStyleTokens and TypographyTokens are aliases of the same typography token object, so
 * alignment and style both come from it; fillMaxWidth lets the alignment apply across the whole
 * row.
 */
internal val promosWithoutAnimationHeaderTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.booking_promo_code_text),
        modifier = Modifier
            .fillMaxWidth()
            .testId(stringResource(R.string.test_id_lbl_promo_code_title)),
        textAlign = TextStyleTokens.TextAlign.defaultTextAlignment,
        style = TypographyTokens.current.heading
    )
}

/**
 * Unlike promosWithAnimationHeaderBackIcon, this icon gets only a size modifier and no test id
 * tag.
 */
internal val promosWithoutAnimationHeaderBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cdg_ic_left),
        contentDescription = "Back",
        modifier = Modifier.size(18.dp),
        tint = ColorPalette.black
    )
}
