/*
 * Shows the confirmation screen after a user opts in: a title, a description, two coverage lines,
 * an italic note, an illustration and a full-width Done button. All of these sit in one padded
 * Column. The image takes weight 1f, so it fills the height the other children leave and pushes
 * the button to the bottom. The screen keeps no state of its own, and the caller decides what Done
 * does through onClick.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The defaults let the preview call the screen with no arguments, in which case Done does nothing;
 * any modifier passed in gets the 16dp padding added after it.
 */
@Composable
fun OptInSuccessScreen(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        // This top padding adds to the Column's 16dp, so the title starts 56dp below the top edge.
        Text(
            modifier = Modifier.padding(top = 40.dp),
            text = stringResource(id = R.string.opting_in_thanks_title),
            style = CdgZigTextStyle.displayMedium,
            color = CdgZigColor.color10,
        )

        Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = stringResource(id = R.string.opting_in_thanks_description),
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color15,
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The two coverage lines have no spacer between them, so they stack directly.
        Text(
            text = stringResource(id = R.string.accident_coverage_text),
            style = CdgZigTextStyle.bodyMedium,
            color = CdgZigColor.color15,
        )

        Text(
            text = stringResource(id = R.string.covid_coverage_text),
            style = CdgZigTextStyle.bodyMedium,
            color = CdgZigColor.color15,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The copy keeps the rest of labelSmall and changes only the font style to italic.
        Text(
            text = stringResource(id = R.string.insurance_exclude_aj_and_streethail),
            style = CdgZigTextStyle.labelSmall.copy(
                fontStyle = FontStyle.Italic
            ),
            color = CdgZigColor.color15,
        )

        // The weight is measured after the fixed-height children, so the image shrinks or grows
        // with whatever room remains; the null contentDescription marks it as decorative for
        // accessibility services.
        Image(
            modifier = Modifier.weight(1f)
                .fillMaxWidth()
                .size(width = 319.dp, height = 333.dp),
            painter = painterResource(
                id = R.drawable.logo_insurance_opt_in,
            ),
            contentDescription = null
        )

        // navigationBarsPadding keeps the button clear of the system navigation bar on
        // edge-to-edge layouts.
        filledButtonByType(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(stringResource(id = R.string.done))
            },
            onClick = onClick
        )
    }
}

/**
 * Renders the screen with its default arguments inside CdgZigTheme for the IDE preview.
 */
@Composable
@Preview
private fun OptInSuccessScreen_Preview() {
    CdgZigTheme {
        OptInSuccessScreen()
    }
}
