/*
 * Renders the read-only summary section of a booking detail screen as one padded column: the
 * booking's contacts, its purpose and remarks, a booking policy acknowledgement row and, for
 * bookings that cannot be cancelled, an explanation line. The caller owns all state and passes it
 * in, including the acknowledgement flag and the callbacks that open the terms sheet or the
 * cancellation dialog. Nothing is stored here, so each recomposition redraws the section from the
 * arguments given.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.BookingDetailViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.CancellationDialog
import com.ralrivio.core.compose.theme.CdgBlack
import com.ralrivio.core.compose.theme.CdgBlue
import com.ralrivio.core.compose.theme.CdgBlueShade
import com.ralrivio.core.compose.theme.CdgHeaderBg
import com.ralrivio.core.compose.theme.CdgTitleBlue
import com.ralrivio.cdg_comfortconnect.ui.common.AnnotatedClickableText as ClickableLinkText
import com.ralrivio.cdg_comfortconnect.ui.common.SubTitleText as ColoredText
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PocItem
import com.ralrivio.cdg_comfortconnect.ui.common.TitleText as SectionTitle
import com.ralrivio.cdg_comfortconnect.R.string as StringIds

/**
 * The contact list, the purpose, the remarks and canCancel each decide whether their block
 * appears. The checked flag only sets how the acknowledgement checkbox is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PointOfContactSummary(purpose: String, remarks: String, sheetToggle: () -> Unit,
                   showDialog: (state: CancellationDialog) -> Unit, pocs: List<ContactForm>,
                   viewModel: BookingDetailViewModel, canCancel: Boolean, checked: Boolean,
                   onCheckState: (isSelected: Boolean) -> Unit,
) {
    // Horizontal padding of 16dp applies to every block in the column. Vertical spacing comes only
    // from the Spacers inside it.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {

        // show point of contact
        if (pocs.isNotEmpty()) {
            // The contact heading shows only when at least one contact exists, so an empty list
            // leaves no orphan title. It carries a test id so UI tests can find it.
            SectionTitle(
                stringResource(StringIds.pointOfContact),
                CdgTitleBlue,
                Modifier.testId("lblPointOfContact")
            )
        }
        // Each contact gets 16dp above it. Items are built without their delete button,
        // so the list cannot be edited here.
        pocs.forEach {
            Spacer(modifier = Modifier.height(16.dp))
            PocItem(item = it, showDelete = false) {

            }
        }

        // show purpose
        if (purpose.isNotEmpty()) {
            // The heading and the body text are checked separately, but both test the same
            // condition. They therefore always appear together or not at all.
            SectionTitle(stringResource(StringIds.purposeOfBooking), CdgTitleBlue)
        }
        if (purpose.isNotEmpty()) {
            Text(
                text = purpose)
        }

        // show remarks
        if (remarks.isNotEmpty()) {
            // Remarks follow the same rule as purpose: an empty string hides both the heading and
            // the text.
            SectionTitle(stringResource(StringIds.remarksTitle), CdgTitleBlue)
        }
        if (remarks.isNotEmpty()) {
            Text(
                text = remarks)
        }

        // booking policy acknowledgement
        SectionTitle(
            stringResource(StringIds.bookingPolicy),
            CdgTitleBlue,
            Modifier.testId("lblBookingPolicy")
        )
        // Centring vertically keeps the checkbox level with the one-line acknowledgement text
        // beside it.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // no extra touch target padding around the checkbox
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // The checkbox is built disabled, so it shows the caller's checked value rather
                // than taking taps. This is why disabledColor is set to the same colour as
                // checkedColor.
                Checkbox(
                    checked = checked,
                    onCheckedChange = {
                        onCheckState(it)
                        viewModel.isChecked(it)
                    },
                    modifier = Modifier.testId("btnAcknowledge"),
                    enabled = false,
                    colors =
                        CheckboxDefaults.colors(
                            checkedColor = CdgHeaderBg,
                            uncheckedColor = CdgBlueShade,
                            checkmarkColor = Color.White,
                            disabledColor = CdgHeaderBg
                        )
                )
            }
            // A 5dp gap separates the checkbox from the acknowledgement text.
            Spacer(modifier = Modifier.width(5.dp))
            val acknowledgeText = stringResource(StringIds.acknowledgeText)
            val termsText = stringResource(StringIds.termsAndConditions)
            // Both styles start from body2 at 10sp semibold and differ only in colour. The plain
            // text is black and the link part is blue.
            val textStyle = MaterialTheme.typography.body2.copy(
                color = CdgBlack,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            ).toSpanStyle()
            val linkStyle = MaterialTheme.typography.body2.copy(
                color = CdgBlue,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            ).toSpanStyle()
            // the "t&c" part opens the terms sheet
            ClickableLinkText(
                Modifier.testId("lblAcknowledge"),
                acknowledgeText,
                termsText,
                "t&c",
                textStyle,
                linkStyle,
                sheetToggle
            )
        }

        // explain why the booking can't be cancelled
        if (!canCancel) {
            // The whole explanation row gets one test id, so UI tests can check whether it is
            // present when canCancel is false.
            ConstraintLayout(modifier = Modifier.fillMaxWidth().testId("lblWhyCantCancel")) {
                val (title, icon) = createRefs()

                // The title is pinned to the parent's start and centred vertically by linking both
                // its top and its bottom to the parent.
                ColoredText(
                    stringResource(StringIds.whyCantCancel),
                    CdgBlack,
                    12.sp,
                    Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                )

                // The info button sits just after the title's end and is aligned to the title's
                // top and bottom, with a 4dp bottom margin. Tapping it asks the caller to show the
                // CannotCancel dialog.
                IconButton(
                    onClick = {
                        showDialog(CancellationDialog.CannotCancel)
                    },
                    modifier = Modifier.constrainAs(icon) {
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom, margin = 4.dp)
                        start.linkTo(title.end)
                    }
                ) {
                    // An Unspecified tint draws the drawable in its own colours. The null content
                    // description means accessibility services get no label for the icon.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_information_outline_orange),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        }
        // This trailing 16dp gap is always added, whether or not the cancellation row is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
