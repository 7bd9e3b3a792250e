/*
 * Shows the header inside CdgZigTheme for the IDE preview, with an empty back action and empty
 * content.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme

@Composable
@Preview
private fun PromosTopBarPreview() {
    CdgZigTheme {
        PromosWithoutAnimationHeader().PromosTopBar(goBack = {

        },
            content = { _,_ ->

            })
    }
}
