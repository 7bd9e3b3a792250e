/*
 * Lays out the PIN creation screen as a full-height column: a toolbar whose back action and help
 * button call the caller's callbacks, then the PIN input, then a tip box. The section keeps no PIN
 * state of its own. The caller supplies the current pin and error, gets every edit and focus
 * change through the callbacks, and must pass updated values back for the field to change. The
 * error alone decides both the shown message and the input's error state.
 */
package com.obsatix.comfort.pin.create.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.obsatix.comfort.pin.compose.PinInputComponent
import com.obsatix.comfort.pin.create.PinInputError
import com.ralrivio.accompanist.designsystem.component.textButton
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.util.extension.statusBarAware

@Composable
fun CreatePinSection(
    pin: String,
    onInputChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    error: PinInputError?,
    onClickBack: () -> Unit,
    onClickHelp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = MaterialTheme.getSpacing()

    // Only PinInputError.Error carries text. Null and any other subtype map to an empty string,
    // which the input below reads as no error.
    fun errorText(e: PinInputError?) = when (e) {
        is PinInputError.Error -> e.message
        else                   -> ""
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarAware(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Top, start and bottom padding all use the horizontal spacing value while end is zero, so
        // no padding follows the help button on the right.
        OnboardingToolbar(
            onClick = onClickBack,
            contentPadding = PaddingValues(
                top = spacing.horizontal,
                start = spacing.horizontal,
                end = 0.dp,
                bottom = spacing.horizontal
            ),
            content = {
                textButton(
                    onClick = onClickHelp,
                    compact = true,
                    text = {
                        Text(text = stringResource(R.string.action_need_help))
                    },
                )
            }
        )

        // Recomputed only when the error changes
        val errorText by remember(error) {
            derivedStateOf { errorText(error) }
        }
        CdgZigSpacer(height = spacing.vertical)

        // isError is derived from the text rather than from the error type, so an Error whose
        // message is blank shows no error state.
        PinInputComponent(
            value = pin,
            onInputChanged = onInputChanged,
            onFocusChanged = onFocusChanged,
            title = stringResource(R.string.title_create_your_pin),
            description = stringResource(R.string.desc_enter_4_digit_code),
            modifier = Modifier.padding(horizontal = spacing.horizontal),
            isError = errorText.isNotBlank(),
            errorMessage = errorText,
        )
        CdgZigSpacer(height = spacing.vertical)
        // This uses a fresh Modifier, so the caller's modifier, already applied to the column,
        // does not reach the tip box.
        SecurePinTipBox(modifier = Modifier.padding(horizontal = spacing.horizontal))
    }

}
