package com.obsatix.comfort.pin.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.obsatix.comfort.verifyotp.StateInfoButton
import com.obsatix.comfort.verifyotp.compose.ResendTimeoutComponent
import com.ralrivio.accompanist.designsystem.component.CdgZigOtp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import timber.log.Timber

/**
 * A PIN input field with a title, a description, an optional resend timer and an error message.
 *
 * It receives parameters and returns events as follows:
 * @param value information to be displayed on the PIN field
 * @param title label information above field
 * @param description information above PIN field
 * @param modifier of the whole view
 * @param onInputChanged an event that will be triggered with the string value
 * @param onComplete completion callback handed to the PIN field
 * @param errorMessage text shown below the PIN field, in red when [isError] is set
 * @param isError for error color of PIN field
 * @param button receives state of button and timer's data [StateInfoButton]
 * */
@Composable
fun PinInputComponent(
    value: String,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onInputChanged: (String) -> Unit,
    onComplete: ((String) -> Unit)? = null,
    errorMessage: String = "",
    isError: Boolean = false,
    button: StateInfoButton = StateInfoButton(true),
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // Remembered so the same requester stays attached across recompositions; a new one would not
    // be attached when focus is requested.
    val focusRequester = remember { FocusRequester() }
    val isEnabled = button.enableButton
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = CdgZigColor.color10,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.headlineSmall,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = description,
            color = CdgZigColor.color27,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.labelMedium,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The PIN is fixed at four characters; onComplete is passed through unchanged and may
            // be null.
            CdgZigOtp(
                length = 4,
                value = value,
                onValueChanged = { onInputChanged(it); if (it.length == 4) onComplete?.invoke(it) },
                isError = isError,
                isEnable = button.enableButton,
                focusRequester = focusRequester,
                onFocusChanged = onFocusChanged,
            )
            // The same flag disables the PIN field, so the timer is visible exactly while input is
            // locked.
            if (isEnabled.not()) {
                ResendTimeoutComponent(
                    seconds = button.timeout,
                    fraction = button.progress,
                )
            }
        }
        // The message shows while the field is in error or while input is disabled, and only when
        // non-empty. An empty message hides it together with its spacer. Outside error it uses the
        // muted description color.
        if ((isError || isEnabled.not()) && errorMessage.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
            Text(
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_pin_error_message))
                    .fillMaxWidth(),
                text = errorMessage,
                color = if (isError) CdgZigColor.color20 else CdgZigColor.color27,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.labelMedium,
            )
        }
    }
    // Keyed on Unit, so focus is requested once when the component enters composition, not on
    // every recomposition. requestFocus throws if the requester is not attached to a focusable
    // node; the error is logged so the screen still opens.
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
