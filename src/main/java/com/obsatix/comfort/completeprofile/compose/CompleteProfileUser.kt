/*
 * Draws the complete-profile form and keeps its values in completeProfileState's holders, which
 * the local variables read and write through delegation. Apart from whether the salutation menu is
 * open, the form keeps no copy of its own. Each edit first calls onFieldSelected or
 * onTrackProfileAction, and e-mail edits are also passed to onEmailValueChanged. The errors shown
 * come from emailState and from completeProfileState.state. Continue reads the current values at
 * the moment of the click and passes them on unchecked.
 */
package com.obsatix.comfort.completeprofile.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.completeprofile.CompleteProfileViewState
import com.obsatix.comfort.landing.PrivacyPolicyText
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.buildRequiredString
import com.ralrivio.core.compose.horizontalScreenPadding

/** Titles offered for the salutation, the same as on the edit-name screen. */
private val salutations = listOf("Mr", "Ms", "Mrs", "Mdm")

/**
 * The complete-profile form shown after the first sign-in: salutation, name, e-mail and birth
 * month/year, kept in [completeProfileState]; Continue hands them to [onContinueClicked].
 * [emailState] carries the e-mail field's error; an empty-name state marks the name field.
 */
@Composable
fun CompleteProfileUser(
    modifier: Modifier = Modifier,
    emailState: StateInfoEmailAddress,
    onEmailValueChanged: (String) -> Unit,
    completeProfileState: CompleteProfileState,
    onGoBackClicked: () -> Unit,
    onContinueClicked: (salutation: String, name: String, email: String, month: String, year: String) -> Unit,
    onFieldSelected: () -> Unit,
    onTrackProfileAction: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onTermsClicked: () -> Unit,
) {
    // Assigning to these variables writes into completeProfileState's holders, so each holder must
    // support delegated get and set, and the values stay with the caller's state object.
    var salutation by completeProfileState.salutation
    var name by completeProfileState.name
    var email by completeProfileState.email
    var month by completeProfileState.month
    var year by completeProfileState.year
    // This is kept in remember rather than in completeProfileState, so the menu starts closed
    // again whenever this form leaves the composition.
    var salutationsShown by remember { mutableStateOf(false) }
    // The screen state is read once per recomposition; only EmptyName and EmptyEmail change what
    // this form draws.
    val state = completeProfileState.state

    Column(modifier = modifier.fillMaxSize()) {
        OnboardingToolbar(modifier = Modifier.fillMaxWidth(), onClick = onGoBackClicked)
        // weight(1f) gives this scrolling column all the height left by the toolbar and the
        // button, so the button stays at the bottom while the fields scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .horizontalScreenPadding
        ) {
            Text(
                text = stringResource(R.string.complete_profile_create_account),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall
            )
            Spacer(Modifier.height(24.dp))
            Row {
                // The fixed-width box holds both the salutation field and its menu, so the menu
                // opens anchored to that field.
                Box(modifier = Modifier.width(96.dp)) {
                    // The field can't be typed into: the value changes only through the menu,
                    // which a click opens after reporting the selection.
                    CdgZigTextField(
                        value = salutation,
                        label = buildRequiredString(stringResource(R.string.complete_profile_salutation)),
                        editable = false,
                        onClick = {
                            onFieldSelected()
                            salutationsShown = true
                        },
                    )
                    // Dismissing the menu closes it and leaves the salutation unchanged.
                    DropdownMenu(expanded = salutationsShown, onDismissRequest = { salutationsShown = false }) {
                        // Picking a title stores it and closes the menu in one click.
                        salutations.forEach { title ->
                            DropdownMenuItem(
                                text = { Text(title) },
                                onClick = {
                                    salutation = title
                                    salutationsShown = false
                                }
                            )
                        }
                    }
                }
                Spacer(Modifier.width(12.dp))
                // The name is held as a TextFieldValue, but the field is given only its text; each
                // edit wraps the new string in a fresh TextFieldValue.
                CdgZigTextField(
                    modifier = Modifier.weight(1f),
                    value = name.text,
                    label = buildRequiredString(stringResource(R.string.complete_profile_name)),
                    isError = state is CompleteProfileViewState.EmptyName,
                    message = if (state is CompleteProfileViewState.EmptyName) stringResource(R.string.complete_profile_error_no_name) else null,
                    onValueChange = {
                        onFieldSelected()
                        name = TextFieldValue(it)
                    },
                )
            }
            Spacer(Modifier.height(16.dp))
            // The field is marked in error when emailState says so or when the screen state is
            // EmptyEmail; in the EmptyEmail case, the no-email message replaces emailState's
            // message. Each edit stores the text first, then passes it to onEmailValueChanged.
            CdgZigTextField(
                value = email,
                placeholder = completeProfileState.emailPlaceHolder,
                label = buildRequiredString(stringResource(R.string.complete_profile_email)),
                isError = emailState.isError || state is CompleteProfileViewState.EmptyEmail,
                message = if (state is CompleteProfileViewState.EmptyEmail) stringResource(R.string.complete_profile_error_no_email) else emailState.message,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onValueChange = {
                    email = it
                    onEmailValueChanged(it)
                },
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.complete_profile_label_birth_month_or_year),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.labelMedium
            )
            Row(modifier = Modifier.padding(top = 8.dp)) {
                // Only digits are kept, at most two: typing "1a23" gives "12". Values such as "00"
                // or "13" are not rejected here.
                CdgZigTextField(
                    modifier = Modifier.weight(1f),
                    value = month,
                    placeholder = "MM",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = {
                        onTrackProfileAction()
                        month = it.filter(Char::isDigit).take(2)
                    },
                )
                Spacer(Modifier.width(12.dp))
                // Only digits are kept, at most four: "19-905" gives "1990", with no range check.
                CdgZigTextField(
                    modifier = Modifier.weight(1f),
                    value = year,
                    placeholder = "YYYY",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = {
                        onTrackProfileAction()
                        year = it.filter(Char::isDigit).take(4)
                    },
                )
            }
            // This sits inside the scrolling column, so it scrolls with the fields.
            PrivacyPolicyText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onPrivacyPolicyClick = onPrivacyPolicyClicked,
                onTermOfUseClick = onTermsClicked
            )
        }
        // The button sits outside the scrolling column, so it stays visible. A click reads the
        // current values and passes the name as plain text, with no checks made here.
        filledButtonByType(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScreenPadding
                .padding(vertical = 16.dp),
            onClick = { onContinueClicked(salutation, name.text, email, month, year) },
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = { Text(text = stringResource(R.string.action_continue)) },
        )
    }
}
