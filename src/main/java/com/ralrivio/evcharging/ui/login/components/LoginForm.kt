/*
 * Renders the login screen as a scrolling column with a logo, a title, a caption, email and
 * password fields, a forgot-password link, and login and register buttons. The text of each field
 * lives in local state that is seeded once from the email and password arguments, and every edit
 * is passed up through onEmailChanged or onPasswordChanged. Each field is validated in two places.
 * While the field has never been focused and its argument is non-null, the check runs during
 * composition. After the field has been focused, the check runs each time it loses focus. The
 * results set per-field flags and error types, which drive the red text colour, the error outline
 * and the message. A keyboard-visibility flow clears focus when the keyboard hides, so a field the
 * user was in gets its blur check. The login button is enabled only by enableAuthentication and
 * records an analytics event before calling onLogIn.
 */
package com.ralrivio.evcharging.ui.login.components

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.core.compose.OutlineTextFieldWithErrorView
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.core.compose.PrimaryOutlineButton
import com.ralrivio.evcharging.utils.EmailErrorType
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging.utils.PasswordErrorType
import com.ralrivio.evcharging.utils.clearFocusOnKeyboardDismiss
import com.ralrivio.evcharging.utils.isEmailValid
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.ui.theme.AppColor
import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.BodyTextColor
import com.ralrivio.evcharging.ui.theme.ButtonDimensions
import com.ralrivio.evcharging.ui.theme.ErrorColor
import com.ralrivio.evcharging.ui.theme.FieldBackgroundColor
import com.ralrivio.evcharging.R.drawable as ImageRes
import com.ralrivio.evcharging.analytics.LoginClickedEvent
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.TitleTextColor

/**
 * A null email or password means there is no value to check, so no early error is shown. A
 * non-null value, even an empty one, is validated during composition until the user first focuses
 * that field.
 */
@Composable
fun LoginForm(
    modifier: Modifier = Modifier,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    email: String?,
    password: String?,
    analytics: AnalyticEvent,
    enableAuthentication: Boolean,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLogIn: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onRegister: () -> Unit,
    onLoginError: () -> Unit
) {
    // This is true when the latest email check found the text empty or not a valid email. It turns
    // the text red and sets the field's isError.
    var isEmailError by remember {
        mutableStateOf(false)
    }
    val focusManager = LocalFocusManager.current

    // This stays true until the email field first gains focus. While it is true, the
    // composition-time check follows the email argument, and focus callbacks that report unfocused
    // before the user has entered the field are ignored.
    val emailFirst = remember {
        mutableStateOf(true)
    }
    // This is the password counterpart of emailFirst. It gates the composition-time password check
    // and the blur check in the same way.
    val passwordFirst = remember {
        mutableStateOf(true)
    }
    var isPasswordError by remember {
        mutableStateOf(false)
    }

    // This selects which email message is shown. NOTHING maps to an empty string, so no error text
    // appears.
    var emailErrorType by remember {
        mutableStateOf(EmailErrorType.NOTHING)
    }

    var passwordErrorType by remember {
        mutableStateOf(PasswordErrorType.NOTHING)
    }


    // The remember call has no key, so the initial email argument is copied only once. Later
    // argument changes do not replace the text shown, although they still feed the early check
    // while emailFirst is true.
    val emailState = remember {
        mutableStateOf(email ?: "")
    }
    val passwordState = remember {
        mutableStateOf(password ?: "")
    }
    // The email field's Next action uses passwordFocusRequester to move focus to the password
    // field.
    val passwordFocusRequester = FocusRequester()
    val emailFocusRequester = FocusRequester()

    // Reading this state recomposes the form whenever keyboard visibility changes. Its value is
    // also the key of the LaunchedEffect below.
    val isKeyBoardShowing = keyboardVisibilityEventFlow.collectAsState()

    //Call proper error when we have data
    if (email != null && emailFirst.value) {
        // An empty string gives isInvalidEmail true and EMPTY_EMAIL. Non-empty text that fails
        // isEmailValid gives INVALID_EMAIL. Unlike the blur path, this early check never calls
        // onLoginError.
        val isInvalidEmail = email.isEmpty() || !email.isEmailValid()
        isEmailError = isInvalidEmail
        emailErrorType =
            if (email.isEmpty()) EmailErrorType.EMPTY_EMAIL else if (!email.isEmailValid()) EmailErrorType.INVALID_EMAIL else EmailErrorType.NOTHING
    }

    // The only password rule is that it must not be empty. For example, "" gives PASSWORD_EMPTY
    // and an error, while any non-empty text gives NOTHING, with no check on length or content.
    if (password != null && passwordFirst.value) {
        val isInvalidPassword = password.isEmpty()
        isPasswordError = isInvalidPassword
        passwordErrorType =
            if (password.isEmpty()) PasswordErrorType.PASSWORD_EMPTY else PasswordErrorType.NOTHING

    }

    // The effect restarts each time visibility flips. When the keyboard has been hidden,
    // clearFocus(true) forces focus off whichever field held it, which fires that field's
    // unfocused callback and so its blur validation.
    LaunchedEffect(isKeyBoardShowing.value) {
        Timber.tag("KB_VISIBILITY").d("Login Form's KB :: %s", isKeyBoardShowing.value.toString())
        if (!isKeyBoardShowing.value) {
            focusManager.clearFocus(true)
        }
    }

    val spacing = LocalSpacing.current

    val context = LocalContext.current

    // The outer column fills the screen and scrolls. With End alignment, any child that does not
    // fill the width, such as the forgot-password link, sits at the right edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.LightGrey)
            .verticalScroll(
                rememberScrollState()
            ),

        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        // The form takes the caller's modifier and weight 5, against weight 2 for the button
        // column below. The form gets about five sevenths of the space the weights share.
        Column(
            modifier = modifier
                .weight(5f)
                .padding(horizontal = spacing.defaultHorizontalPadding)
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Spacer(modifier = Modifier.height(spacing.spacingLarge))

            // The logo overrides the column's End alignment so that it sits centred.
            Image(
                painter = painterResource(id = ImageRes.logo),
                contentDescription = stringResource(id = StringResources.logoDescription),
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(spacing.spacingLarge))
            val loginTitle = stringResource(id = StringResources.loginTitle)
            // The test tag lets UI tests find the title.
            Text(
                text = loginTitle,
                modifier = Modifier
                    .testTag("login_form_login_title")
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    color = TitleTextColor
                )
            )
            val captionLogin = stringResource(id = StringResources.loginCaption)
            Text(
                text = captionLogin,
                modifier = Modifier
                    .testTag("login_form_label_caption_login")
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(
                    color = BodyTextColor
                )
            )
            Spacer(modifier = Modifier.height(spacing.spacingLarge))
            // The field shows the local state rather than the email argument, so typed text
            // persists across recompositions.
            val emailT = emailState.value

            // onValueChange stores the new text before passing that same string to the caller, so
            // the caller always receives what the field now holds.
            OutlineTextFieldWithErrorView(
                value = emailT,
                onValueChange = {
                    emailState.value = it
                    onEmailChanged.invoke(emailState.value)
                },
                modifier = Modifier.fillMaxWidth()
                    .focusRequester(emailFocusRequester)
                    .clearFocusOnKeyboardDismiss()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            println("email:focused $isEmailError and $emailErrorType")
                            // The first focus switches the flag off for good within this
                            // composition. From then on the early check stops, and every later
                            // loss of focus runs the check below.
                            emailFirst.value = false
                        }
                        // We only care when focus moves away from this text field
                        if (!focusState.isFocused && !emailFirst.value) {

                            // The check reads the current field text rather than the argument, so
                            // it judges what the user actually typed.
                            val text: String = emailState.value

                            val isInvalidEmail = text.isEmpty() || !text.isEmailValid()
                            isEmailError = isInvalidEmail
                            emailErrorType =
                                if (text.isEmpty()) EmailErrorType.EMPTY_EMAIL else if (!text.isEmailValid()) EmailErrorType.INVALID_EMAIL else EmailErrorType.NOTHING

                            // onLoginError fires only on a failed check. A passing check clears
                            // the error silently.
                            if (isEmailError) onLoginError()
                            println("email:unfocused $text -> $isEmailError and $emailErrorType")
                        }
                    },
                textStyle = LocalTextStyle.current.copy(
                    color = if (isEmailError) ErrorColor else BodyTextColor
                ),
                placeholder = { Text(text = "Email") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        Toast.makeText(context, "onDone called", Toast.LENGTH_SHORT).show()
                    },
                    onNext = {
                        passwordFocusRequester.requestFocus()
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = FieldBackgroundColor,
                    errorCursorColor = ErrorColor,
                    focusedBorderColor = AppColor.FieldBorder,
                    unfocusedBorderColor = AppColor.FieldBorder
                ),
                isError = isEmailError,
                errorText =
                when (emailErrorType) {
                    // Each error type maps to its message. The when covers all three types, so it
                    // needs no else branch.
                    EmailErrorType.EMPTY_EMAIL -> stringResource(id = StringResources.errorEmptyEmail)
                    EmailErrorType.INVALID_EMAIL -> stringResource(id = StringResources.errorInvalidEmail)
                    EmailErrorType.NOTHING -> ""
                }
            )
            Spacer(modifier = Modifier.height(spacing.spacingMedium))
            val passwordT = passwordState.value
            OutlineTextFieldWithErrorView(
                value = passwordT,
                onValueChange = {
                    passwordState.value = it
                    onPasswordChanged.invoke(passwordState.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clearFocusOnKeyboardDismiss()
                    .focusRequester(passwordFocusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Focusing the password field once turns off its early check and arms
                            // its blur check.
                            passwordFirst.value = false
                        }
                        // We only care when focus moves away from this text field
                        if (!focusState.isFocused && !passwordFirst.value) {

                            val text: String = passwordState.value

                            // An empty password is the only failure, so isPasswordError and
                            // PASSWORD_EMPTY always agree.
                            isPasswordError = text.isEmpty()
                            passwordErrorType =
                                if (text.isEmpty()) {
                                    PasswordErrorType.PASSWORD_EMPTY
                                } else {
                                    PasswordErrorType.NOTHING
                                }

                            // As with the email field, the caller hears only about failures, not
                            // when an error is cleared.
                            if (isPasswordError) onLoginError()
                            println("password:unfocused -> $isPasswordError and $passwordErrorType")
                        }
                    },
                textStyle = LocalTextStyle.current.copy(
                    color = if (isPasswordError) ErrorColor else BodyTextColor
                ),
                placeholder = { Text(text = "Password") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = FieldBackgroundColor,
                    errorCursorColor = ErrorColor,
                    focusedBorderColor = AppColor.FieldBorder,
                    unfocusedBorderColor = AppColor.FieldBorder
                ),
                isError = isPasswordError,

                errorText =
                    if (passwordErrorType == PasswordErrorType.PASSWORD_EMPTY) {
                        // The message appears only for PASSWORD_EMPTY. Any other type shows an
                        // empty string.
                        stringResource(id = StringResources.errorPasswordEmpty)
                    } else {
                        ""
                    }
            )
            val forgotPassword = stringResource(id = StringResources.forgotPassword)
            // Because the parent aligns children to the end and this text does not fill the width,
            // the link is right-aligned.
            Text(
                text = forgotPassword,
                modifier = Modifier
                    .padding(top = spacing.spacingExtraLarge)
                    .clickable { onForgotPasswordClicked.invoke() },
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.button.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            // This fixed gap keeps space below the link inside the scrolling form.
            Spacer(modifier = Modifier.height(100.dp))
        }
        // The button column takes the remaining weight of 2 and stacks its buttons at its bottom.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // While enableAuthentication is false the button is disabled. A click first tracks
            // LoginClickedEvent, then calls onLogIn, then writes a debug log.
            PrimaryButton(
                modifier = Modifier
                    .testTag("login_form_login")
                    .padding(
                        start = spacing.defaultHorizontalPadding,
                        end = spacing.defaultHorizontalPadding
                    )
                    .fillMaxWidth()
                    .height(ButtonDimensions.height),
                text = stringResource(id = StringResources.login),
                onClick = {
                    analytics.trackEvent(LoginClickedEvent())
                    onLogIn()
                    Timber.d("clicked login")
                },
                enabled = enableAuthentication
            )
            // The register button is always enabled and simply forwards the click to onRegister.
            PrimaryOutlineButton(
                modifier = Modifier
                    .padding(
                        start = spacing.defaultHorizontalPadding,
                        top = spacing.spacingMedium,
                        end = spacing.defaultHorizontalPadding,
                        bottom = spacing.spacingLarge
                    )
                    .fillMaxWidth()
                    .height(ButtonDimensions.height),
                text = stringResource(id = StringResources.register),
                onClick = { onRegister.invoke() }
            )
            // This spacer adds space below the register button's own bottom padding.
            Spacer(modifier = Modifier.height(spacing.spacingMedium))
        }
    }
}
