/*
 * Renders the edit-profile screen for a loaded NgpUserProfile: an avatar with a photo chooser,
 * read-only name, mobile, email and birth-month fields, marketing subscriptions and yes/no
 * opt-ins, and a save button. Every value shown is read from EditProfileUiState or its profile on
 * each composition, and every user action leaves through a callback, so the screen changes only
 * after the caller updates that state. The only local state is dialog visibility and the
 * month/year held by the birth picker. Text fields never take typing: NonEditableTextField lays an
 * overlay on them that routes taps to the edit callbacks.
 */
package com.obsatix.comfort.editprofile.compose

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.EditProfileUiState
import com.obsatix.comfort.login.buildMaskedMobile as maskMobileNumber
import com.ralrivio.accompanist.designsystem.component.filledButtonByType as ButtonByType
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigCheckbox
import com.ralrivio.accompanist.designsystem.component.CdgZigDateTimePicker
import com.ralrivio.accompanist.designsystem.component.CdgZigMobileTextField
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.TypePicker
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.lightStroke as cdgZigStroke
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.safeClickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.extraLargeSmall
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.accountStatus
import com.fullstory.compose.fsMask
import java.io.File

/**
 * Top-level entry point that stacks ProfileInfo, OptInSection and the save button in one column.
 * It passes the callbacks straight through to the children, apart from onSaveClick, which is
 * wrapped first. The whole column depends on state.profile, so the caller must supply a profile
 * before anything appears.
 */
@Composable
internal fun PersonalProfile(
    state: EditProfileUiState,
    onEditName: () -> Unit,
    onEditMobile: () -> Unit,
    onEditEmail: () -> Unit,
    onSendEmailOtp: () -> Unit,
    onYearMonthSet: (String, String) -> Unit,
    onOptInClick: (OptInType, Boolean) -> Unit,
    onCDGSubscriptionClick: (Subscription, Boolean) -> Unit,
    onBusinessPartnerSubscriptionClick: (Subscription, Boolean) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDeletePictureClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The save button receives the wrapper returned by rememberDebouncedClick, not onSaveClick
    // itself; the wrapper is remembered, so the button keeps the same instance across
    // recompositions.
    val onSaveClickDebounced = rememberDebouncedClick(onClick = { onSaveClick() })

    // When state.profile is null the screen draws nothing at all, not even the save button, so a
    // loading or missing profile leaves an empty area.
    state.profile?.let { userProfile ->
        Column(modifier = modifier) {
            ProfileInfo(
                hasActiveBooking = state.hasActiveBooking,
                canSetBirthDate = state.canSetBirthDate,
                localProfilePhoto = state.localProfilePhoto,
                profile = userProfile,
                modifier = Modifier
                    .padding(
                        top = MaterialTheme.spacing.extraLargeSmall,
                        bottom = MaterialTheme.spacing.medium,
                    )
                    .padding(horizontal = MaterialTheme.spacing.medium),
                onEditName = onEditName,
                onEditMobile = onEditMobile,
                onEditEmail = onEditEmail,
                onSendEmailOtp = onSendEmailOtp,
                onYearMonthSet = onYearMonthSet,
                onGalleryClick = onGalleryClick,
                onCameraClick = onCameraClick,
                onDeletePictureClick = onDeletePictureClick,
            )
            // The opt-in block gets the background colour across its full width, and padding is
            // applied after the background, so the coloured area includes the padding.
            OptInSection(
                profile = userProfile,
                onOptInClick = onOptInClick,
                onCDGSubscriptionClick = onCDGSubscriptionClick,
                onBusinessPartnerSubscriptionClick = onBusinessPartnerSubscriptionClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(CdgZigColor.background)
                    .padding(
                        horizontal = MaterialTheme.spacing.medium,
                        vertical = MaterialTheme.spacing.extraLargeSmall,
                    ),
            )
            CdgZigSpacer(height = MaterialTheme.spacing.extraLarge)
            // Enablement comes only from state.isSaveEnabled; this composable does not compare the
            // profile against any earlier values itself.
            ButtonByType(
                onClick = onSaveClickDebounced,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_save))
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium),
                enabled = state.isSaveEnabled,
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = { Text(text = "Save") },
            )
        }
    }
}

/**
 * Lays out two three-channel subscription groups followed by three yes/no opt-ins, all driven by
 * fields of the profile. Each row only reports the value the user picked, for example
 * onCDGSubscriptionClick(Subscription.SMS, false). None of them stores a choice, so a toggle that
 * the caller does not write back into the profile snaps back on the next composition.
 */
@Composable
fun OptInSection(
    profile: NgpUserProfile,
    onOptInClick: (OptInType, Boolean) -> Unit,
    onCDGSubscriptionClick: (Subscription, Boolean) -> Unit,
    onBusinessPartnerSubscriptionClick: (Subscription, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The first group reads the cdgNews* flags and reports changes through
        // onCDGSubscriptionClick; the second group below uses the extNews* flags and the
        // business-partner callback in the same way.
        SubscriptionOption(
            title = stringResource(R.string.msg_receive_promotions_offers_discounts_news),
            checkedPush = profile.cdgNewsPush,
            checkedSms = profile.cdgNewsSms,
            checkedEmail = profile.cdgNewsEmail,
            onPush = { onCDGSubscriptionClick(Subscription.PUSH, it) },
            onSms = { onCDGSubscriptionClick(Subscription.SMS, it) },
            onEmail = { onCDGSubscriptionClick(Subscription.EMAIL, it) },
            testId = stringResource(R.string.test_id_lbl_receive_promotion_permission),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        SubscriptionOption(
            title = stringResource(R.string.msg_receive_special_offers_business_partner),
            checkedPush = profile.extNewsPush,
            checkedSms = profile.extNewsSms,
            checkedEmail = profile.extNewsEmail,
            onPush = { onBusinessPartnerSubscriptionClick(Subscription.PUSH, it) },
            onSms = { onBusinessPartnerSubscriptionClick(Subscription.SMS, it) },
            onEmail = { onBusinessPartnerSubscriptionClick(Subscription.EMAIL, it) },
            testId = stringResource(R.string.test_id_lbl_receive_special_offers),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        // Only this opt-in passes all five optional test-id strings. The two opt-ins that follow
        // pass only yesLabel, so their radio buttons and option labels get empty test-id tags.
        OptInOption(
            title = stringResource(R.string.lbl_receive_e_receipts),
            checked = profile.sendEmailEreceipt,
            yesLabel = stringResource(R.string.test_id_lbl_ereceipts_permisson),
            noLabel = stringResource(R.string.test_id_icon_tick_box_9),
            yesTitle = stringResource(R.string.test_id_icon_tick_box_10),
            noTitle = stringResource(R.string.test_id_lbl_yes),
            testId = stringResource(R.string.test_id_lbl_no),
            onChanged = { onOptInClick(OptInType.EMAIL_RECEIPT, it) },
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        OptInOption(
            title = stringResource(R.string.lbl_participate_survey),
            checked = profile.survey,
            yesLabel = stringResource(R.string.test_id_lbl_survey_permissions),
            onChanged = { onOptInClick(OptInType.SURVEY, it) },
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        OptInOption(
            title = stringResource(R.string.lbl_see_advertisment),
            checked = profile.displayAds,
            yesLabel = stringResource(R.string.test_id_lbl_ad_permissions),
            onChanged = { onOptInClick(OptInType.ADVERTISEMENT, it) },
        )
    }
}

/**
 * Shows a title above a two-choice radio row, the first for yes and the second for no, both bound
 * to the single checked flag. Each optional string is used purely as a test-id tag and becomes an
 * empty tag when null: yesLabel goes on the title, noLabel on the first radio, noTitle on the
 * first label, yesTitle on the second radio and testId on the second label.
 */
@Composable
private fun OptInOption(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    yesLabel: String? = null,
    noLabel: String? = null,
    yesTitle: String? = null,
    noTitle: String? = null,
    testId: String? = null,
    onChanged: (Boolean) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.testIdTag(yesLabel ?: ""),
            color = CdgZigColor.textBody,
            style = CdgZigTextStyle.labelLarge,
        )
        CdgZigSpacer(height = MaterialTheme.spacing.medium)
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The guard makes the call fire only on an actual change: tapping "yes" while it is
            // already selected does nothing, and tapping it while "no" is selected calls
            // onChanged(true) once.
            CdgZigRadioButton(
                selected = checked,
                onClick = { if (!checked) onChanged(true) },
                modifier = Modifier.testIdTag(noLabel ?: ""),
            )
            CdgZigSpacer(width = MaterialTheme.spacing.small)
            OptionLabel(
                testId = noTitle,
                label = stringResource(R.string.edit_profile_label_e_receipts_yes),
            )
            CdgZigSpacer(width = 37.dp)
            // Mirror of the first radio: selected when checked is false, and it reports false only
            // when the current value is true.
            CdgZigRadioButton(
                selected = !checked,
                onClick = { if (checked) onChanged(false) },
                modifier = Modifier.testIdTag(yesTitle ?: ""),
            )
            CdgZigSpacer(width = MaterialTheme.spacing.small)
            OptionLabel(
                testId = testId,
                label = stringResource(R.string.edit_profile_label_e_receipts_no),
            )
        }
    }
}

/**
 * Draws a title and four checkboxes in one evenly spaced row: an "All" box plus one box per
 * channel. Each channel box forwards its own new value. The "All" box fans out to the per-channel
 * callbacks instead of having a callback of its own.
 */
@Composable
private fun SubscriptionOption(
    title: String,
    checkedPush: Boolean,
    checkedSms: Boolean,
    checkedEmail: Boolean,
    onPush: (Boolean) -> Unit,
    onSms: (Boolean) -> Unit,
    onEmail: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    testId: String? = null,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.testIdTag(testId ?: ""),
            color = CdgZigColor.textBody,
            style = CdgZigTextStyle.labelLarge,
        )
        CdgZigSpacer(height = MaterialTheme.spacing.medium)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Derived on every composition, never stored: "All" shows as ticked only while push,
            // SMS and email are all true.
            val allChecked = checkedPush && checkedSms && checkedEmail
            // Example: with push true, SMS false and email true, "All" is unticked. If the
            // checkbox then reports true, only onSms(true) is sent, because push and email already
            // match. Reporting false while all three are true sends all three calls with false.
            CdgZigCheckbox(
                checked = allChecked,
                onCheckedChange = { checked ->
                    // Only channels whose state differs from the new value are updated
                    if (checkedPush != checked) onPush(checked)
                    if (checkedSms != checked) onSms(checked)
                    if (checkedEmail != checked) onEmail(checked)
                },
                label = { OptionLabel(label = "All") },
                testId = stringResource(R.string.test_id_icon_tick_box),
            )
            CdgZigCheckbox(
                checked = checkedPush,
                onCheckedChange = { checked ->
                    onPush(checked)
                },
                label = { OptionLabel(label = "Push") },
                testId = stringResource(R.string.test_id_icon_tick_box_2),
            )
            CdgZigCheckbox(
                checked = checkedSms,
                onCheckedChange = { checked ->
                    onSms(checked)
                },
                label = { OptionLabel(label = "SMS") },
                testId = stringResource(R.string.test_id_icon_tick_box_3),
            )
            CdgZigCheckbox(
                checked = checkedEmail,
                onCheckedChange = { checked ->
                    onEmail(checked)
                },
                label = { OptionLabel(label = "Email") },
                testId = stringResource(R.string.test_id_icon_tick_box_4),
            )
        }
    }
}

/**
 * Builds the personal-details column from top to bottom: avatar, name, mobile, email with its
 * verification status, then birth month and year. The two flags turn editing on or off per field:
 * hasActiveBooking locks the mobile field and canSetBirthDate gates the picker. Email editing is
 * gated separately by the profile's account status.
 */
@Composable
private fun ProfileInfo(
    hasActiveBooking: Boolean,
    canSetBirthDate: Boolean,
    localProfilePhoto: String?,
    profile: NgpUserProfile,
    modifier: Modifier = Modifier,
    onEditName: () -> Unit,
    onEditMobile: () -> Unit,
    onEditEmail: () -> Unit,
    onSendEmailOtp: () -> Unit,
    onYearMonthSet: (String, String) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDeletePictureClick: () -> Unit,
) {
    // The whole info column carries fsMask from the FullStory Compose library, so the avatar and
    // all four fields sit under that modifier.
    Column(
        modifier = modifier.fsMask(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AccountAvatar(
            photoPath = localProfilePhoto,
            onGalleryClick = onGalleryClick,
            onCameraClick = onCameraClick,
            onRemoveClick = onDeletePictureClick,
        )
        CdgZigSpacer(height = MaterialTheme.spacing.medium)
        // The name reuses the mobile-style field: the salutation fills the country-code slot and
        // the passenger name fills the number slot. A null value in either becomes an empty
        // string.
        DropDownTextField(
            label = stringResource(R.string.lbl_name_require),
            hint = profile.salutation.orEmpty(),
            value = TextFieldValue(profile.paxName.orEmpty()),
            onClick = onEditName,
            testIdLabel = stringResource(R.string.test_id_lbl_name),
            testIdSelectionLabel = stringResource(R.string.test_id_selection_salutation),
            testId = stringResource(R.string.test_id_txt_name),
            testIdEdit = stringResource(R.string.test_id_icon_edit),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        // The country code is converted with toString() and used twice: once to build the masked
        // mobile text and once as the prefix shown in the field.
        val countryCode = profile.countryCode.toString()
        val mobileValue = maskMobileNumber(
            countryCode = countryCode,
            mobile = profile.mobile.orEmpty(),
        )
        // takeUnless gives null while a booking is active. DropDownTextField then disables the
        // field and NonEditableTextField attaches no click, so the mobile number cannot be edited
        // until no booking is active.
        DropDownTextField(
            label = stringResource(R.string.lbl_mobile_require),
            hint = countryCode,
            value = mobileValue,
            onClick = onEditMobile.takeUnless { hasActiveBooking },
            testIdLabel = stringResource(R.string.test_id_lbl_mobile_no),
            testIdSelectionLabel = stringResource(R.string.test_id_selection_country_code),
            testId = stringResource(R.string.test_id_txt_mobile_no),
            testIdEdit = stringResource(R.string.test_id_icon_edit_2),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        // Email editing and verification depend on the account status. If the account is pending
        // device verification, canVerify is false, which disables the field, hides its edit icon
        // and hides the "Verify email" button.
        EmailTextField(
            value = profile.email.orEmpty(),
            verified = profile.emailVerified,
            canVerify = !profile.accountStatus.isPendingDeviceVerification,
            onEditEmail = onEditEmail,
            onSendEmailOtp = onSendEmailOtp,
            label = stringResource(R.string.test_id_icon_edit_3),
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraLargeSmall)
        BirthDateField(
            birthDate = profile.birthDate.orEmpty(),
            canSetBirthDate = canSetBirthDate,
            onYearMonthSet = onYearMonthSet,
        )
    }
}

/**
 * Shows two buttons, one for the birth month and one for the year, both opening the same
 * month/year picker, and reports the confirmed choice as text. The button labels come from
 * birthDate through rememberMonthYear. The picker instead starts from its own remembered
 * selection, so the two are kept apart until a confirmed pick reaches the caller and comes back as
 * a new birthDate.
 */
@Composable
private fun BirthDateField(
    modifier: Modifier = Modifier,
    birthDate: String,
    canSetBirthDate: Boolean,
    onYearMonthSet: (String, String) -> Unit,
) {
    // Lives only while this field stays in the composition. It is set by either button and cleared
    // in the picker's onDismiss, whether the user confirmed or cancelled.
    var isPickerShown by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
    ) {
        // An empty birthDate is shown in the hint colour with the "Month"/"Year" placeholders; any
        // other value, even one that fails to parse, uses the title colour.
        val labelColor = if (birthDate.isEmpty()) {
            CdgZigColor.textHint
        } else {
            CdgZigColor.textTitle
        }
        // For example, a birthDate that parseYearMonth reads as May 1990 gives ("05", "1990"). The
        // destructuring order is month first, then year, matching the order of the two buttons.
        val (month, year) = rememberMonthYear(birthDate)
        Text(
            text = stringResource(R.string.complete_profile_label_birth_month_or_year),
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_lbl_birthday))
                .fillMaxWidth(),
            color = CdgZigColor.textTitle,
            textAlign = TextAlign.Start,
            style = CdgZigTextStyle.labelLarge,
        )
        CdgZigSpacer(height = MaterialTheme.spacing.extraSmall)
        Row(
            modifier = modifier
                .fillMaxWidth(),
        ) {
            // When canSetBirthDate is false the tap is ignored, but the button is still enabled
            // and looks the same.
            Button(
                onClick = { if (canSetBirthDate) isPickerShown = true },
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_lbl_birth_month))
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = CdgZigColor.background),
                border = BorderStroke(1.dp, CdgZigColor.border),
            ) {
                Text(
                    text = month,
                    modifier = Modifier.fillMaxWidth(),
                    color = labelColor,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.labelLarge,
                )
            }
            CdgZigSpacer(width = MaterialTheme.spacing.extraSmall)
            Button(
                onClick = { if (canSetBirthDate) isPickerShown = true },
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_lbl_birth_year))
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = CdgZigColor.background),
                border = BorderStroke(1.dp, CdgZigColor.border),
            ) {
                Text(
                    text = year,
                    modifier = Modifier.fillMaxWidth(),
                    color = labelColor,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.labelLarge,
                )
            }
        }
        CdgZigSpacer(height = MaterialTheme.spacing.extraSmall)
    }

    // The picker starts at January 2000 on first show. Because these values are remembered outside
    // the if-block, the last month and year the user moved to, even in a cancelled session, are
    // kept for the next opening.
    var selectedMonth by remember { mutableStateOf(1) }
    var selectedYear by remember { mutableStateOf(2000) }

    // The current year and month are remembered inside this branch, so they are read again each
    // time the picker opens, not once per screen.
    if (isPickerShown) {
        val currentYear = remember { DateTimeUtils.getCurrentYearNumber() }
        val currentMonth = remember { DateTimeUtils.getCurrentMonthNumber() }
        CdgZigDateTimePicker(
            title = stringResource(R.string.complete_profile_label_birth_month_or_year),
            typePicker = TypePicker.MONTH_YEAR,
            showTitle = true,
            positiveText = stringResource(R.string.dialog_button_ok),
            negativeText = stringResource(R.string.dialog_button_cancel),
            selectedYear = selectedYear,
            selectedMonth = selectedMonth,
            yearRange = 1950..currentYear,
            // Months after the current one are not selectable in the current year
            monthRange = 1..(if (selectedYear != currentYear) 12 else currentMonth),
            onDismiss = { confirmed ->
                if (confirmed) {
                    // Only a confirmed dismissal reaches the caller, with the year as text and a
                    // two-digit month. For example, year 1990 and month 3 give
                    // onYearMonthSet("1990", "03"). A cancelled dismissal only hides the picker.
                    onYearMonthSet(selectedYear.toString(), formatMonth(selectedMonth))
                }
                isPickerShown = false
            },
            onYearMonthChange = { newYear, newMonth ->
                selectedYear = newYear
                selectedMonth = newMonth
            },
        )
    }
}

/**
 * Left-pads single-digit months with a zero, so 3 gives "03" and 11 gives "11". A value below 1
 * would also get a leading zero, for example 0 gives "00", so callers pass 1 to 12.
 */
private fun formatMonth(month: Int): String {
    return if (month < 10) "0$month" else month.toString()
}

/**
 * Shows the profile picture, or a camera placeholder when there is none, and runs two dialogs in
 * sequence. Tapping the avatar opens the chooser. Its delete action opens a separate confirmation,
 * and only that confirmation calls onRemoveClick. Both dialogs are driven by local flags that
 * their own dismiss callbacks clear.
 */
@Composable
private fun AccountAvatar(
    photoPath: String?,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onRemoveClick: () -> Unit,
) {
    var isImageChooserShown by remember { mutableStateOf(false) }
    var isRemoveConfirmShown by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // photoPath is used only to decide whether a photo exists. The image is always loaded from the
    // fixed user.png file in the app's files directory, and the remember key only produces a new
    // File object whenever photoPath changes.
    val file = remember(photoPath) {
        context.getUserPhotoFile()
    }

    // The 83 by 80 dp box is wider than it is tall. With the 3 dp end padding on the photo below,
    // the circular picture takes roughly 80 dp square, leaving room on the right for the camera
    // badge drawn at the bottom-end corner.
    Box(
        modifier = Modifier
            .testIdTag(stringResource(R.string.test_id_img_profile_pic))
            .width(83.dp)
            .height(80.dp)
            .safeClickable(onClick = { isImageChooserShown = true }),
    ) {
        if (photoPath == null) {
            Image(
                painter = painterResource(R.drawable.ic_camera_button),
                contentDescription = null,
            )
        } else {
            Image(
                painter = rememberAsyncImagePainter(model = file, contentScale = ContentScale.Crop),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .padding(end = 3.dp)
                    .cdgZigStroke(shape = CircleShape)
                    .clip(CircleShape)
                    .background(CdgZigColor.success),
            )
            Image(
                painter = painterResource(R.drawable.ic_icon_profile_pic_camera),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }

    // The chooser offers delete only when a photo exists. Its delete action only raises the
    // confirmation flag; the button handler in EditProfileDialog then calls onDismiss, so the
    // chooser closes just as the confirmation opens.
    if (isImageChooserShown) {
        ImageChooserDialog(
            showDelete = photoPath != null,
            onGallery = onGalleryClick,
            onCamera = onCameraClick,
            onDelete = { isRemoveConfirmShown = true },
            onDismiss = { isImageChooserShown = false },
        )
    }

    // Back press and outside taps are turned off for this confirmation, so it closes only through
    // its two buttons. "Remove" calls onRemoveClick and "Cancel" does nothing beyond dismissing,
    // and both go through onDismissRequest to clear the flag.
    if (isRemoveConfirmShown) {
        EditProfileDialog(
            title = stringResource(R.string.title_remove_profile_pic),
            message = stringResource(R.string.msg_remove_profile_pic),
            titlePositiveButton = stringResource(R.string.lbl_remove_photo),
            titleNegativeButton = stringResource(R.string.dialog_button_cancel),
            titleDelete = null,
            onPositiveButtonClick = onRemoveClick,
            onNegativeButtonClick = {},
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
            testIdTitle = stringResource(R.string.test_id_lbl_remove_confirmation_title),
            testIdMessage = stringResource(R.string.test_id_lbl_confirmation_txt),
            testIdPositiveButton = stringResource(R.string.test_id_btn_confirm),
            testIdNegativeButton = stringResource(R.string.test_id_btn_cancel),
            onDismissRequest = { isRemoveConfirmShown = false },
        )
    }
}

/**
 * Always resolves to the same user.png name under Context.filesDir, so there is one stored profile
 * photo per app install, whatever the photo path.
 */
private fun Context.getUserPhotoFile(): File {
    return File(filesDir, "user.png")
}

/**
 * Adapts EditProfileDialog to the photo chooser: the positive button means gallery, the negative
 * means camera, and a red delete button is added only when showDelete is true. Its test id becomes
 * null otherwise.
 */
@Composable
private fun ImageChooserDialog(
    showDelete: Boolean,
    onGallery: () -> Unit,
    onCamera: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    EditProfileDialog(
        title = stringResource(R.string.title_update_profile_pic),
        message = null,
        titlePositiveButton = stringResource(R.string.dialog_button_gallery),
        titleNegativeButton = stringResource(R.string.dialog_button_camera),
        titleDelete = if (showDelete) stringResource(R.string.dialog_button_delete) else null,
        onPositiveButtonClick = onGallery,
        onNegativeButtonClick = onCamera,
        modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
        onDelete = onDelete,
        testIdTitle = stringResource(R.string.test_id_lbl_update_message),
        testIdPositiveButton = stringResource(R.string.test_id_btn_gallery),
        testIdNegativeButton = stringResource(R.string.test_id_btn_camera),
        testIdDelete = if (showDelete) stringResource(R.string.test_id_btn_delete) else null,
        onDismissRequest = onDismiss,
    )
}

/**
 * Shared dialog with up to three text buttons: positive, negative and an optional delete. Every
 * button runs its own action and then onDismissRequest, so the caller's dismiss handler must clear
 * whatever flag shows the dialog, or the dialog stays open after a click. The delete button
 * appears only when titleDelete is non-null; onDelete may still be null, and then the button just
 * dismisses.
 */
@Composable
fun EditProfileDialog(
    title: String,
    message: String?,
    titlePositiveButton: String,
    titleNegativeButton: String,
    titleDelete: String?,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonColor: Color = CdgZigColor.primary,
    deleteButtonColor: Color = CdgZigColor.danger,
    icon: (@Composable () -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    testIdTitle: String? = null,
    testIdMessage: String? = null,
    testIdPositiveButton: String? = null,
    testIdNegativeButton: String? = null,
    testIdDelete: String? = null,
    onDismissRequest: () -> Unit,
) {
    // Closing by back press or an outside tap also goes through onDismissRequest, unless the
    // passed properties turn those off, as the remove-photo confirmation does.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.background),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.medium),
            ) {
                // The optional icon is placed first in the column, above the title.
                icon?.invoke()
                Text(
                    text = title,
                    modifier = Modifier.testIdTag(testIdTitle ?: ""),
                    color = CdgZigColor.textTitle,
                    style = CdgZigTextStyle.labelLarge,
                )
                if (message != null) {
                    CdgZigSpacer(height = MaterialTheme.spacing.small)
                    OptionLabel(
                        testId = testIdMessage,
                        label = message,
                    )
                }
                CdgZigSpacer(height = MaterialTheme.spacing.medium)
                TextButton(
                    onClick = {
                        onPositiveButtonClick()
                        onDismissRequest()
                    },
                    modifier = Modifier.testIdTag(testIdPositiveButton ?: ""),
                ) {
                    Text(
                        text = titlePositiveButton,
                        color = buttonColor,
                        style = CdgZigTextStyle.labelLarge,
                    )
                }
                TextButton(
                    onClick = {
                        onNegativeButtonClick()
                        onDismissRequest()
                    },
                    modifier = Modifier.testIdTag(testIdNegativeButton ?: ""),
                ) {
                    Text(
                        text = titleNegativeButton,
                        color = buttonColor,
                        style = CdgZigTextStyle.labelLarge,
                    )
                }
                // Visibility is decided by titleDelete alone, not by whether onDelete was
                // supplied.
                if (titleDelete != null) {
                    TextButton(
                        onClick = {
                            onDelete?.invoke()
                            onDismissRequest()
                        },
                        modifier = Modifier.testIdTag(testIdDelete ?: ""),
                    ) {
                        Text(
                            text = titleDelete,
                            color = deleteButtonColor,
                            style = CdgZigTextStyle.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a check or warning icon with a verified or unverified label in the success or danger
 * colour. It adds a "Verify email" button only when verification is allowed and the email is still
 * unverified. The icon and the label each take one of two test ids, chosen by verified.
 */
@Composable
fun EmailVerificationInfo(
    verified: Boolean,
    modifier: Modifier = Modifier,
    canVerify: Boolean = true,
    testIdLabel: String? = null,
    testIdUnverifiedLabel: String? = null,
    testIdIconVerified: String? = null,
    testIdIcon: String? = null,
    testIdButton: String? = null,
    onSendEmailOtp: () -> Unit,
) {
    val emailVerifyColor = if (verified) {
        CdgZigColor.success
    } else {
        CdgZigColor.danger
    }
    Column(modifier = modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        ) {
            Icon(
                painter = painterResource(
                    if (verified) R.drawable.ic_check else R.drawable.ic_warning_v1,
                ),
                contentDescription = null,
                modifier = if (verified) {
                    Modifier.testIdTag(testIdIconVerified ?: "")
                } else {
                    Modifier.testIdTag(testIdIcon ?: "")
                },
                tint = emailVerifyColor,
            )
            Text(
                text = stringResource(
                    if (verified) R.string.lbl_email_verified else R.string.lbl_email_un_verified,
                ),
                modifier = if (verified) {
                    Modifier.testIdTag(testIdLabel ?: "")
                } else {
                    Modifier.testIdTag(testIdUnverifiedLabel ?: "")
                },
                color = emailVerifyColor,
                style = CdgZigTextStyle.labelLarge,
            )
        }
        // The button calls onSendEmailOtp directly with no debounce here. It is hidden when the
        // email is already verified or when canVerify is false.
        if (canVerify && !verified) {
            CdgZigSpacer(height = MaterialTheme.spacing.large)
            OutlinedButton(
                onClick = onSendEmailOtp,
                modifier = Modifier
                    .testIdTag(testIdButton ?: "")
                    .wrapContentSize(),
                shape = RoundedCornerShape(MaterialTheme.spacing.small),
                border = BorderStroke(1.dp, CdgZigColor.primary),
            ) {
                Text(
                    text = "Verify email",
                    color = CdgZigColor.primary,
                    style = CdgZigTextStyle.labelLarge,
                )
            }
        }
    }
}

/**
 * Reuses CdgZigMobileTextField purely as a display: the change handlers are no-ops, so it never
 * edits anything itself. Taps reach onClick only through the NonEditableTextField overlay. A null
 * onClick both disables the field and leaves the overlay without a click.
 */
@Composable
private fun DropDownTextField(
    label: String,
    hint: String,
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    testIdLabel: String? = null,
    testIdSelectionLabel: String? = null,
    testId: String? = null,
    testIdEdit: String? = null,
) {
    // The modifier passed in is applied to the inner text field, not to the overlay box that wraps
    // it.
    NonEditableTextField(
        content = {
            CdgZigMobileTextField(
                modifier = modifier.fillMaxWidth(),
                enabled = onClick != null,
                countryCode = hint,
                mobileNumber = value,
                label = label,
                onCountryCodeClick = {},
                onNumberChange = {},
                onFocusChanged = {},
                trailingContent = { EditIcon(testIdEdit) },
                labelTag = testIdLabel,
                containerTag = testIdSelectionLabel,
                numberTag = testId,
            )
        },
        onClick = onClick,
    )
}

/**
 * Places a read-only email field above its verification status. canVerify decides at once whether
 * the field is enabled, whether the edit icon shows and whether tapping the trailing area calls
 * onEditEmail. label is used only as the edit icon's test-id tag.
 */
@Composable
private fun EmailTextField(
    value: String,
    verified: Boolean,
    canVerify: Boolean,
    onEditEmail: () -> Unit,
    onSendEmailOtp: () -> Unit,
    label: String? = null,
) {
    NonEditableTextField(
        content = {
            CdgZigTextField(
                modifier = Modifier.fillMaxWidth(),
                value = value,
                label = stringResource(R.string.lbl_email_require),
                enabled = canVerify,
                trailingIcon = {
                    if (canVerify) {
                        EditIcon(label)
                    }
                },
                onValueChange = {},
            )
        },
        onClick = if (canVerify) onEditEmail else null,
    )
    CdgZigSpacer(height = MaterialTheme.spacing.extraSmall)
    EmailVerificationInfo(
        verified = verified,
        modifier = Modifier.fillMaxWidth(),
        canVerify = canVerify,
        testIdLabel = stringResource(R.string.test_id_lbl_email_verified_id),
        testIdUnverifiedLabel = stringResource(R.string.test_id_lbl_email_unverified),
        testIdIconVerified = stringResource(R.string.test_id_img_email_verified),
        testIdIcon = stringResource(R.string.test_id_img_email_unverified),
        testIdButton = stringResource(R.string.test_id_btn_verify_email),
        onSendEmailOtp = onSendEmailOtp,
    )
}

/**
 * Pencil icon used as trailing content. Its small padding adds to the touch target that the 44 dp
 * trailing square of NonEditableTextField covers.
 */
@Composable
private fun EditIcon(label: String?) {
    Icon(
        painter = painterResource(R.drawable.ic_edit_profile),
        contentDescription = null,
        modifier = Modifier
            .testIdTag(label ?: "")
            .padding(MaterialTheme.spacing.small),
        tint = CdgZigColor.icon,
    )
}

/**
 * Body-style text used for option labels and dialog messages. A null testId becomes an empty
 * test-id tag.
 */
@Composable
private fun OptionLabel(
    testId: String? = null,
    label: String,
) {
    Text(
        text = label,
        modifier = Modifier.testIdTag(testId ?: ""),
        color = CdgZigColor.textBody,
        style = CdgZigTextStyle.labelLarge,
    )
}

/**
 * Custom radio drawn on a Canvas: a ring whose stroke animates between thin (not selected) and
 * thick (selected) in the primary or border colour. When onClick is null, no selectable modifier
 * is added, so there is no click, ripple or radio-button semantics, and the control only displays
 * its state.
 */
@Composable
private fun CdgZigRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The stroke width animates over 100 ms between 2 dp and 7 dp when selected changes, so the
    // ring fills inward instead of popping.
    val dotRadius = animateDpAsState(
        targetValue = if (selected) 7.dp else 2.dp,
        animationSpec = tween(durationMillis = 100),
    )
    val radioColor = if (selected) CdgZigColor.primary else CdgZigColor.border
    // The selectable modifier adds click handling, an unbounded ripple with a 20 dp radius and the
    // RadioButton role, and it can be turned off with enabled.
    val selectableModifier = if (onClick != null) {
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = 40.dp / 2),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick,
        )
    } else {
        Modifier
    }
    Canvas(
        modifier = modifier
            .then(
                selectableModifier,
            )
            .wrapContentSize(Alignment.Center)
            .padding(2.dp)
            .requiredSize(20.dp),
    ) {
        // Radius and stroke width are linked so the outer edge stays at 12 dp from the centre.
        // Selected: radius 12 − 3.5 = 8.5 dp, and the 7 dp stroke spans 5 to 12 dp. Unselected:
        // radius 12 − 1 = 11 dp, and the 2 dp stroke spans 10 to 12 dp.
        drawCircle(
            color = radioColor,
            radius = 12.dp.toPx() - dotRadius.value.toPx() / 2,
            style = Stroke(width = dotRadius.value.toPx()),
        )
    }
}

/**
 * Turns a birth-date string into the two button labels and caches the result per distinct string.
 * Any value that parseYearMonth cannot read, including an empty string, gives the placeholders
 * "Month" and "Year".
 */
@Composable
private fun rememberMonthYear(birthDate: String): Pair<String, String> {
    return remember(birthDate) {
        val yearMonth = parseYearMonth(birthDate)
        if (yearMonth == null) {
            "Month" to "Year"
        } else {
            // The month is zero-padded to two digits to match formatMonth, so a parsed month of 7
            // shows as "07" next to the full year.
            yearMonth.monthValue.toString()
                .padStart(2, '0') to yearMonth.year.toString()
        }
    }
}

/**
 * Draws content and lays a 44 dp tall row on its bottom edge. The row has a weighted left area
 * with an empty click handler and a 44 dp square on the right, which calls onClick when one is
 * given. The field's own input handling is therefore never the path for edits: only the trailing
 * square triggers the edit callback.
 */
@Composable
private fun NonEditableTextField(
    content: @Composable () -> Unit,
    onClick: (() -> Unit)?,
) {
    Box {
        content()
        // This one value sets both the overlay's height and the width of the trailing square, so
        // changing it resizes both the tap-blocking strip and the edit target.
        val clickableHeight = 44.dp
        // Overlay that swallows taps on the field; only the trailing area forwards clicks
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(clickableHeight)
                .align(Alignment.BottomStart),
        ) {
            // The empty no-ripple handler takes up taps on the rest of the field, so tapping the
            // text area neither focuses the field nor triggers an edit.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableNoRipple(onClick = {}),
            )
            // With a null onClick this square has no click modifier, so a disabled field has no
            // edit target.
            Box(
                modifier = Modifier
                    .size(clickableHeight)
                    .then(
                        if (onClick != null) {
                            Modifier.clickable(onClick = onClick)
                        } else {
                            Modifier
                        },
                    ),
            )
        }
    }
}
