package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Reports true through onClick; ContinueButton reports false, so a shared handler can tell the two
 * buttons apart.
 */
@Composable
private fun GoBackToShopFrontButton(onClick: (Boolean) -> Unit) {
    val context = LocalContext.current
    // The tag comes from a string resource, so UI tests find this button by the same resource id.
    val testTag =
        stringResource(R.string.test_id_btn_back_to_home)
    // Padding comes after fillMaxWidth, so the 24dp top gap and the small bottom gap sit inside
    // the full-width bounds.
    val testModifierTODO =
        Modifier
            .testIdTag(testTag)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = localSpacing.current.small)
    // Border and label both use color02, so the outline matches the text.
    outlinedButton(
        onClick = {
            onClick(true)
        },
        modifier = testModifierTODO,
        border = CdgZigButtonDefaults.outlinedButtonBorder(
            enabled = true,
            borderColor = CdgZigColor.color02
        ),
        shape = RoundedCornerShape(getCorner(MaterialTheme).medium),
        content = {
            Text(
                text = stringResource(R.string.button_text_back_to_shopfront),
                style = CdgZigTextStyle.subtitleLarge,
                color = CdgZigColor.color02
            )
        }
    )
}

/**
 * The filled LIGHT_BLUE style marks this as the primary action beside the outlined back button.
 */
@Composable
private fun ContinueButton(onClick: (Boolean) -> Unit) {
    val context = LocalContext.current
    val testTag =
        stringResource(R.string.test_id_btn_continue_id)
    val testModifierTODO =
        Modifier
            .testIdTag(testTag)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = localSpacing.current.small)
    filledButtonByType(
        buttonTypes = ButtonTypes.LIGHT_BLUE,
        onClick = {
            onClick(false)
        },
        modifier = testModifierTODO,
        content = {
            Text(
                text = stringResource(R.string.btn_continue)
            )
        }
    )
}

/**
 * Title and message for the airport restriction, each tagged with a test id. The Column places
 * children at the start; TextAlign.Center centres lines only within each Text's own wrapped width.
 */
@Composable
private fun ErrorContainer() {
    Column(
        modifier = Modifier.padding(horizontal = getSpacing(MaterialTheme).medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.title_error_taxi_airport_dialog),
            modifier = Modifier
                .testIdTag(
                    stringResource(R.string.test_id_lbl_airport_restriction_title),
                )
                .padding(top = 24.dp, bottom = getSpacing(MaterialTheme).small),
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color20,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.msg_error_taxi_airport_dialog),
            modifier = Modifier
                .testIdTag(
                    stringResource(R.string.test_id_lbl_airport_restriction_subtitle),
                ),
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.color16,
            textAlign = TextAlign.Center
        )
    }
}
