/*
 * Shows the app logo above a version text, in a column inset by the theme's horizontal padding.
 * The logo passes taps to onLogoClicked only when clickEnabled is true. By default, clickEnabled
 * is the result of isUAT(). Both the image and the text carry test id tags, read from string
 * resources, so UI tests can find them.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.utils.isUAT

@Composable
fun AccountVersionInformation(
    versionInfo: String,
    // By default the logo is only clickable on UAT builds
    clickEnabled: Boolean = isUAT(),
    onLogoClicked: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().horizontalPadding)) {
        // Because contentDescription is null, accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_zig_by_comfordelgro),
            contentDescription = null,
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_img_zig))
                .height(70.dp)
                .clickable(enabled = clickEnabled) {
                    onLogoClicked.invoke()
                }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacerHeight))
        // The text colour is fixed to black instead of coming from the theme, and versionInfo is
        // shown exactly as the caller passes it.
        Text(
            text = versionInfo,
            color = Color.Black,
            style = CdgZigTextStyle.bodyMediumSemiBold,
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_app_version))
        )
    }
}
