/*
 * Builds Compose error dialogs from either explicit text or a Throwable. The throwable-based
 * ErrorDialog hands its exception to ErrorDialogBody. ErrorDialogBody maps the exception type and
 * isPasswordError to string resources and passes the chosen title and description to the
 * text-based ErrorDialog. For any other exception, getErrorMessage supplies the description. The
 * text-based dialog reads its colors, text styles and button type from LocalDialogThemeData, so
 * that local must be provided above any caller; CdgZigDialogTheme is one value for it, and
 * NoInternetDialog and SessionExpireDialog are fixed-content variants.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.R
import com.ralrivio.core.compose.theme.CCTypo
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.core.data.client.TimeoutException
import com.ralrivio.core.data.client.VirtaErrorException

import timber.log.Timber

/**
 * getErrorMessage compares this list against the lowercased exception message, so entries must be
 * lowercase; a match makes the dialog show the fallback text instead of the message.
 */
val whiteListErrorMessage = listOf(
    "invalid login",
    "something went wrong. check your charging summary in your transaction history",
)

/**
 * Has no default value: reading .current without a provider throws IllegalStateException carrying
 * this message.
 */
val LocalDialogThemeData: ProvidableCompositionLocal<DialogTheme> =
    compositionLocalOf { error("CompositionLocal LocalDialogThemeData not provided") }

/**
 * Passes two TextStyleData values and a ButtonTypes positionally; each TextStyleData sets only
 * style, so textAlign keeps whatever default TextStyleData declares.
 */
val CdgZigDialogTheme = DialogTheme(
    TextStyleData(style = CdgZigTextStyle.titleMedium.copy(color = CdgZigColor.textPrimary)),
    TextStyleData(style = CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.textPrimary)),
    ButtonTypes.LIGHT_BLUE
)

/**
 * Shows the title, the description and one confirm button inside CdgZigDialog, using the provided
 * dialog theme. Any null in the theme (background color, title style or description style) falls
 * back to the CdgZig defaults written inline here. The button text is always the okay string
 * resource. confirmAction and onDismissRequest are separate, so dismissing from outside can behave
 * differently from pressing the button.
 */
@Composable
fun ErrorDialog(
    onDismissRequest: () -> Unit,
    title: String,
    description: String,
    confirmAction: () -> Unit
) {
    val spacing = LocalSpacing.current
    val dialogThemeData = LocalDialogThemeData.current
    CdgZigDialog(
        backgroundColor = dialogThemeData.dialogBackgroundColor
            ?: CdgZigColor.color17,
        onDismissRequest = onDismissRequest
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                textAlign = dialogThemeData.titleTheme.textAlign,
                style = dialogThemeData.titleTheme.style
                    ?: CdgZigTextStyle.titleMedium.copy(color = CdgZigColor.textPrimary)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = description,
                textAlign = dialogThemeData.descriptionTheme.textAlign,
                style = dialogThemeData.descriptionTheme.style
                    ?: CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.textPrimary)
            )
            // The horizontal padding token sizes the spacer in both dimensions, separating the
            // texts from the button.
            Spacer(Modifier.size(spacing.defaultHorizontalPadding))
            filledButtonByType(
                onClick = confirmAction,
                modifier = Modifier.fillMaxWidth(),
                buttonType = dialogThemeData.buttonTypes,
                text = {
                    Text(text = stringResource(id = R.string.str_okay))
                }
            )
        }
    }
}

/**
 * Throwable-driven entry point. With no exception passed, ErrorDialogBody yields the generic
 * title, and because getErrorMessage then gets null, the description is the generic fallback.
 */
@Composable
fun ErrorDialog(
    e: Throwable? = null,
    isPasswordError: Boolean = false,
    navigateToLogin: (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    confirmAction: () -> Unit
) {
    ErrorDialogBody(e,isPasswordError,navigateToLogin,
            content = { title, description ->
                ErrorDialog(
                    onDismissRequest = onDismissRequest,
                    title = title, description = description,
                    confirmAction = confirmAction
                )
            })
}

/**
 * The modifier parameter is applied only to the inner white Column; the Card always uses its own
 * fixed padding. The OK button calls onDismissRequest.
 */
@Composable
fun CustomDialogUI(modifier: Modifier = Modifier, onDismissRequest: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    Card(
        modifier = Modifier.padding(
            start = 10.dp,
            top = 5.dp,
            end = 10.dp,
            bottom = 10.dp
        ),
        shape = shape,
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(
            modifier = modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {

            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 35.dp)
                    .size(width = 200.dp, height = 128.dp),
                painter = painterResource(id = R.drawable.no_internet),
                contentDescription = "no internet"
            )

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.str_no_connection_found),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CCTypo.button
                )
                Text(
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp, top = 10.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.str_no_connection_message),
                    textAlign = TextAlign.Center,
                    style = CCTypo.body2
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                UnElevatedButtonLage(
                    onClick = onDismissRequest,
                    enabled = true,
                    text = stringResource(id = R.string.str_okay),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
            }

        }
    }
}
/**
 * Resolves which texts to show and calls content once with them, or not at all in the redirect
 * case.
 */
@Composable
fun ErrorDialogBody(
    throwable: Throwable? = null,
    isPasswordError: Boolean = false,
    onRedirectOnBoard: (() -> Unit)? = null,
    content: @Composable (String,String)-> Unit) {
    // Keyed on Unit, this effect runs once when the composable enters composition; a different
    // throwable passed on a later recomposition does not re-run the redirect check.
    LaunchedEffect(Unit) {
        if (throwable is VirtaErrorException && throwable.errorCode == "1001") {
            Timber.tag("Redirect").d("Redirect to Login with 1001")
            onRedirectOnBoard?.invoke()
        }
    }
    // Returning here means content is never called, so no dialog is drawn for this error code and
    // only the redirect callback, if given, runs.
    if (throwable is VirtaErrorException && throwable.errorCode == "1001") return

    val isNoInternet = throwable is NoInternetException
    // Title cases are checked in order: no network first, then session expiry, whose text depends
    // on isPasswordError. For example, SessionExpireException with isPasswordError true gives
    // label_oops rather than label_oops_session_expired.
    val title = when {
        isNoInternet -> stringResource(id = R.string.label_oops_no_network)
        throwable is SessionExpireException -> {
            if (isPasswordError) stringResource(
                id = R.string.label_oops
            ) else stringResource(
                id = R.string.label_oops_session_expired
            )
        }
        else ->  stringResource(R.string.label_oops)
    }
    // TimeoutException changes only the description; its title stays the generic label_oops from
    // the else branch above.
    val description = when {
        isNoInternet -> stringResource(id = R.string.label_text_no_network)
        throwable is TimeoutException -> stringResource(id = R.string.request_timeout)
        throwable is SessionExpireException -> {
            if (isPasswordError) stringResource(
                id = R.string.generic_ev_login
            ) else stringResource(
                id = R.string.label_text_session_expired
            )
        }
        else -> getErrorMessage(
            throwable,
            fallback = stringResource(id = R.string.generic_ev_error)
        )
    }
    content(title,description)
    // Logging happens after content is composed and repeats on every recomposition of this body.
    if (throwable != null) {
        Timber.e("MOSHI CONVERTER >> :: Err " + throwable.localizedMessage)
    }
}

/**
 * Dismissing the outer Dialog (back press or tapping outside) invokes confirmAction, while the OK
 * button inside CustomDialogUI invokes onDismissRequest.
 */
@Composable
fun NoInternetDialog(confirmAction: () -> Unit, onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = confirmAction
    ) {
        CustomDialogUI(
            onDismissRequest = onDismissRequest
        )
    }

}

/**
 * Uses the same texts ErrorDialogBody picks for SessionExpireException without a password error;
 * both dismissing and confirming call confirmAction.
 */
@Composable
fun SessionExpireDialog(confirmAction: () -> Unit) {
    ErrorDialog(
        onDismissRequest = confirmAction,
        title = stringResource(id = R.string.label_oops_session_expired),
        description = stringResource(id = R.string.label_text_session_expired),
        confirmAction = confirmAction
    )
}

/**
 * Returns fallback when the throwable or its message is null, or when the lowercased message
 * matches a whiteListErrorMessage entry. For example, "Invalid Login" becomes "invalid login",
 * matches, and yields fallback, while "Card declined" is returned unchanged.
 */
fun getErrorMessage(throwable: Throwable?, fallback: String): String {
    return if (throwable?.message == null)
        fallback
    else {
        // message is read again because Throwable.message is an open property that cannot be
        // smart-cast, which is why the null check repeats.
        val message = throwable.message
        if (message == null || message.lowercase() in whiteListErrorMessage) fallback
        else message
    }
}
