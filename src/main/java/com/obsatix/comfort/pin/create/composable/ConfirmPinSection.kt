/*
 * Lays out the PIN confirmation step as one column: a toolbar with back and help actions, the PIN
 * entry field with its error text, a tip box and a confirm button. It keeps no state of its own.
 * The PIN value, the error and the enabled flag all come from the caller, and every keystroke,
 * focus change or click goes back through the supplied callbacks. The error is turned into text by
 * asMessage, and that text alone decides whether the field shows an error state.
 */
package com.obsatix.comfort.pin.create.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.obsatix.comfort.pin.compose.PinInputComponent
import com.obsatix.comfort.pin.create.PinInputError
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.textButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.util.extension.statusBarAware

@Composable
internal fun ConfirmPinSection(
    pin: String,
    onInputChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    error: PinInputError?,
    enabled: Boolean,
    onClickConfirm: () -> Unit,
    onClickBack: () -> Unit,
    onClickHelp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended rather than replaced, so full size and status-bar handling
    // are applied on top of anything it passes.
    Column(modifier = modifier.fillMaxSize().statusBarAware()) {
        OnboardingToolbar(
            onClick = onClickBack,
            contentPadding = PaddingValues(
                start = MaterialTheme.spacing.medium,
                top = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.medium,
            ),
        ) {
            // The help action is a compact text button given as the toolbar's content lambda;
            // tapping it calls onClickHelp.
            textButton(
                onClick = onClickHelp,
                compact = true,
                text = {
                    Text(
                        text = stringResource(R.string.cta_need_help),
                        style = CdgZigTextStyle.labelMedium,
                        color = CdgZigColor.blue,
                    )
                },
            )
        }
        // A null error maps to an empty string, so isError below is false. An Error whose message
        // is blank also shows no error state, because only blank-ness is checked.
        val errorMsg = error.asMessage()
        PinInputComponent(
            value = pin,
            title = stringResource(R.string.title_confirm_your_pin),
            description = stringResource(R.string.desc_re_enter_4_digit_code),
            errorMessage = errorMsg,
            isError = errorMsg.isNotBlank(),
            onInputChanged = onInputChanged,
            onFocusChanged = onFocusChanged,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.large)
        SecurePinTipBox(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.medium),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.large)
        // The enabled flag is passed straight from the caller, so this section never decides on
        // its own whether the PIN is ready to confirm. The test tag comes from a string resource
        // so UI tests can find the button by that resource.
        filledButtonByType(
            buttonType = ButtonTypes.LIGHT_BLUE,
            onClick = onClickConfirm,
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_confirm_pin))
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.large),
            enabled = enabled,
            text = {
                Text(text = stringResource(R.string.cta_confirm_pin))
            },
        )
    }
}
