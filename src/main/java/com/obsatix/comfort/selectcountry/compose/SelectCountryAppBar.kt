/*
 * Draws the country-selection header: a back icon button stacked above a large title, both aligned
 * to the top start of a column. The caller's modifier is applied to the column only. The button
 * and the title each get their own modifier carrying a test tag read from a string resource.
 * Tapping the icon runs onBack, which defaults to a no-op so the header can render without a
 * handler, as the preview does.
 */
package com.obsatix.comfort.selectcountry.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

@Composable
fun SelectCountryAppBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = { },
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click handler is the caller's onBack passed through unchanged, and the icon inside
        // is fixed at 16dp and tinted with the primary colour.
        IconButton(
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_btn_back)),
            onClick = onBack,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.cdg_ic_left),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = CdgZigColor.Primary
                )
            }
        )

        // The title gets horizontal padding from the theme's medium spacing and the back button
        // gets none, so the text sits inset from the button's left edge.
        Text(
            modifier = Modifier
                .testIdTag(stringResource(id = R.string.test_id_lbl_select_country))
                .padding(
                    horizontal = LocalCdgZigSpacing.current.medium
                ),
            text = stringResource(id = R.string.select_country_title),
            style = CdgZigTextStyle.displayMedium,
            color = CdgZigColor.Primary
        )
    }
}

@Preview
@Composable
private fun SelectCountryAppBarPreview() {
    // The preview uses only MaterialTheme, the default modifier and the no-op onBack.
    MaterialTheme {
        SelectCountryAppBar()
    }
}
