/*
 * Renders a password recovery screen as a vertical column holding a logo, a title and description,
 * an email field and a submit button. The caller owns the email text: it comes in through email
 * and goes out through onEmailChanged. The field's error state is kept locally and recomputed on
 * each edit. Only the caller's enableSubmit decides whether the button can be pressed, not the
 * local validation, and a press just forwards to onSubmit.
 */
package com.ralrivio.evcharging.ui.recover_password.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import com.ralrivio.core.compose.OutlineTextFieldWithErrorView
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.evcharging.utils.EmailErrorType
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging.utils.isEmailValid

import com.ralrivio.evcharging.ui.theme.BodyTextColor
import com.ralrivio.evcharging.ui.theme.ButtonDimensions
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.ui.theme.ErrorColor
import com.ralrivio.evcharging.ui.theme.PlaceholderTextColor
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.TextFieldBackgroundColor
import com.ralrivio.evcharging.ui.theme.TitleTextColor

@Composable
fun RecoverPasswordForm(
    modifier: Modifier = Modifier,
    email: String?,
    enableSubmit: Boolean,
    onEmailChanged: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Remembered across recompositions; it starts false, so an untouched field is drawn without
    // error colouring.
    var isEmailError by remember { mutableStateOf(false) }
    // Starts at EMPTY_EMAIL, so before the first edit the error text resolves to the empty-email
    // message even though isEmailError is false.
    var emailErrorType by remember { mutableStateOf(EmailErrorType.EMPTY_EMAIL) }
    // Spacing values come from the composition local provided by the theme and size every Spacer
    // below.
    val spacing = LocalSpacing.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Spacer(Modifier.height(spacing.spacingMedium))
        // Decorative image with no content description; the test tag lets UI tests find it.
        Image(
            painter = painterResource(DrawableResources.ic_ev_login),
            contentDescription = null,
            modifier = Modifier
                .testTag("recover_password_ic_ev_login")
                .align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(spacing.spacingLarge))
        Text(
            text = stringResource(StringResources.recover_password_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(color = TitleTextColor)
        )
        Text(
            text = stringResource(StringResources.recover_password_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption.copy(color = BodyTextColor)
        )
        Spacer(Modifier.height(spacing.threeFiveDp))
        // A null email is shown as an empty field, so the caller may pass null before any input
        // exists.
        OutlineTextFieldWithErrorView(
            value = email ?: "",
            textStyle = LocalTextStyle.current.copy(
                color = if (isEmailError) ErrorColor else BodyTextColor
            ),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = TextFieldBackgroundColor,
                errorCursorColor = ErrorColor,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            ),
            isError = isEmailError,
            errorText = when (emailErrorType) {
                EmailErrorType.EMPTY_EMAIL -> stringResource(StringResources.error_empty_email)
                EmailErrorType.INVALID_EMAIL -> stringResource(StringResources.error_invalid_email)
                EmailErrorType.NOTHING -> ""
            },
            onValueChange = { email ->
                onEmailChanged(email)
                emailErrorType = if (!email.isEmailValid()) {
                    EmailErrorType.INVALID_EMAIL
                } else if (email.isEmpty()) {
                    EmailErrorType.EMPTY_EMAIL
                } else {
                    EmailErrorType.NOTHING
                }
                // Only non-empty invalid input is highlighted as an error
                isEmailError = !email.isEmailValid() && email.isNotEmpty()
            },
            placeholder = {
                Text(
                    text = stringResource(StringResources.email_placeholder),
                    style = TextStyle(color = PlaceholderTextColor)
                )
            },
            singleLine = true
        )
        Spacer(Modifier.height(spacing.spacingLarge))
        // Arguments are passed by position as modifier, label and click handler, and the button is
        // sized to the full width and the theme's button height.
        PrimaryButton(
            Modifier
                .fillMaxWidth()
                .height(ButtonDimensions.height),
            stringResource(StringResources.submit),
            { onSubmit() },
            enabled = enableSubmit
        )
    }
}
