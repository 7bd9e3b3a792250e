/*
 * Renders a PIN verification screen as a stateless composable: the caller supplies a
 * VerifyPinUiState and a set of callbacks, and every user action is passed back out through those
 * lambdas rather than handled here. The isChangePin flag picks between two layouts. When it is
 * true, the PIN field asks for the current PIN and only a forgot-PIN link follows. When it is
 * false, the field greets the user with state.name, offers an email OTP link, and adds an "or"
 * divider with create-account and logout buttons. The error text is derived once from state.error
 * and drives both the field's message and its error styling.
 */
package com.obsatix.comfort.pin.verify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.obsatix.comfort.pin.compose.PinInputComponent
import com.obsatix.comfort.pin.create.composable.asMessage
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigDivider
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton as OutlinedButton
import com.ralrivio.accompanist.designsystem.component.TextButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * The PIN shown is always state.pin, and keystrokes only reach onInputChanged, so the field
 * changes only when the caller feeds back a new state. The modifier parameter is applied to the
 * outer Column alone; every child builds its own Modifier.
 */
@Composable
fun VerifyPinContent(
    isChangePin: Boolean,
    state: VerifyPinUiState,
    onClickBack: () -> Unit,
    onClickHelp: () -> Unit,
    onInputChanged: (String) -> Unit,
    onClickEmailOtp: () -> Unit,
    onClickCreateAccount: () -> Unit,
    onClickLogout: () -> Unit,
    onClickForgotPin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back arrow calls onClickBack, and the trailing slot holds an underlined help link
        // that calls onClickHelp. Small top and bottom padding keep the bar compact above the
        // icon.
        OnboardingToolbar(
            contentPadding =
                PaddingValues(
                    start = MaterialTheme.spacing.large,
                    top = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.small,
                ),
            onClick = onClickBack,
        ) {
            TextButton(onClick = onClickHelp, isUnderlined = true) {
                Text(text = stringResource(R.string.label_need_help))
            }
        }
        // Padding comes before size and background, so the 42dp circle is drawn inside the inset.
        // Its footprint is 42dp plus large start padding and small top padding, and the padding
        // area stays unpainted.
        Box(
            modifier =
                Modifier
                    .padding(
                        start = MaterialTheme.spacing.large,
                        top = MaterialTheme.spacing.small,
                    ).size(42.dp)
                    .background(
                        color = CdgZigColor.color13,
                        shape = CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is 20dp, which centres it with 11dp of background on each side of the 42dp
            // circle.
            Icon(
                painter = painterResource(R.drawable.ic_key_account),
                contentDescription = "Key account",
                modifier =
                    Modifier
                        .size(20.dp)
                        .clip(CircleShape),
                tint = CdgZigColor.color27,
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // The message is computed once and reused so the displayed text and the isError flag below
        // always agree. A blank result means no error styling, so whitespace-only text counts as
        // no error.
        val errorMessage = state.error.asMessage()
        // In change mode both strings are fixed resources. Otherwise the description is a format
        // string with state.name substituted. The button slot is passed through from
        // state.stateInfoButton unchanged.
        PinInputComponent(
            value = state.pin,
            title = if (isChangePin) stringResource(R.string.title_confirm_your_current_pin) else stringResource(R.string.title_enter_your_pin),
            description = if (isChangePin) stringResource(R.string.desc_enter_your_current_pin) else stringResource(R.string.msg_name_enter_your_pin, state.name),
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.large),
            onInputChanged = onInputChanged,
            errorMessage = errorMessage,
            isError = errorMessage.isNotBlank(),
            button = state.stateInfoButton,
        )

        Spacer(
            modifier = Modifier.height(MaterialTheme.spacing.medium),
        )
        // Exactly one underlined link is shown under the field: forgot PIN in change mode and
        // email OTP otherwise, each wired to its own callback.
        if (isChangePin) {
            TextButton(
                onClick = onClickForgotPin,
                isUnderlined = true,
            ) {
                Text(text = stringResource(R.string.label_forgot_pin))
            }
        } else {
            TextButton(
                onClick = onClickEmailOtp,
                isUnderlined = true,
            ) {
                Text(text = stringResource(R.string.label_use_email_otp))
            }
        }
        // The alternative-access block (divider, prompt, and two buttons) exists only outside
        // change mode, so the change flow ends at the forgot-PIN link.
        if (!isChangePin) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))

            CdgZigDivider(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.large),
                color = CdgZigColor.color13,
                label = {
                    Text(text = stringResource(R.string.label_or))
                },
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))

            // align(CenterHorizontally) overrides the Column's Start alignment for this prompt
            // only. The small horizontal padding keeps wrapped text off the screen edges.
            Text(
                modifier =
                    Modifier
                        .padding(horizontal = MaterialTheme.spacing.small)
                        .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.label_dont_have_access_to_your_account),
                style = CdgZigTextStyle.bodyMedium,
                color = CdgZigColor.color10,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))

            // The Row is also centred individually, and spacedBy inserts medium spacing only
            // between the two buttons, not around them.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons are fixed at 32dp with zero vertical content padding so the text
                // fits that height. They share fill and text colours and differ only in border
                // colour and callback.
                OutlinedButton(
                    onClick = onClickCreateAccount,
                    modifier = Modifier.height(32.dp),
                    colors =
                        CdgZigButtonDefaults.outlinedButtonColors(
                            CdgZigColor.color17,
                        ),
                    border =
                        CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = CdgZigColor.color13,
                        ),
                    contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.large, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(R.string.label_create_account),
                        color = CdgZigColor.color22,
                        textAlign = TextAlign.Center,
                        style = CdgZigTextStyle.bodyMedium,
                    )
                }
                // The logout button matches create-account except for its color36 border and the
                // onClickLogout callback.
                OutlinedButton(
                    onClick = onClickLogout,
                    modifier = Modifier.height(32.dp),
                    colors =
                        CdgZigButtonDefaults.outlinedButtonColors(
                            CdgZigColor.color17,
                        ),
                    border =
                        CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = CdgZigColor.color36,
                        ),
                    contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.large, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(R.string.label_logout),
                        color = CdgZigColor.color22,
                        textAlign = TextAlign.Center,
                        style = CdgZigTextStyle.bodyMedium,
                    )
                }
            }
        }
    }
}
