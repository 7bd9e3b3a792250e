/*
 * Shows the empty state of the promo code list: a column leaves a share of its height blank, then
 * centers a bag image with a message beneath it. The caller's modifier decides how much space the
 * column gets, and a preview renders it inside the design-system theme.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

@Composable
fun EmptyPromoCodeList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes 13% of the column's maximum height, so a 600 dp bound gives a 78 dp gap; with
        // unbounded height the spacer does not stretch.
        Spacer(Modifier.fillMaxHeight(0.13f))
        // Fixed 130 dp square, so the image size does not follow the screen.
        FitImage(
            modifier = Modifier.size(130.dp).align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.ic_bag)
        )
        // The 20 dp top padding spaces the message below the image.
        Text(
            text = stringResource(id = R.string.taxi_list_promo_empty_text),
            modifier = Modifier.padding(top = 20.dp).align(Alignment.CenterHorizontally),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMediumSemiBold
        )
    }
}


/**
 * Renders the preview twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
private fun EmptyPromoCodeListPreview() {
    CdgZigTheme {
        EmptyPromoCodeList()
    }
}
