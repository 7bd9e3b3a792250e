/*
 * Renders the point-of-contact part of a charter checkout screen. It shows a header with an
 * add-contact button, the chosen contacts, free-text purpose and remarks fields, and a
 * booking-policy acknowledgement checkbox with a tappable terms link. PointOfContact holds no
 * state of its own. Every shown value comes in as a parameter, and every user action goes out
 * through a callback, so the caller must feed updated values back for the screen to change.
 * AddContactButton is the reusable header button that PointOfContact places next to the title.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import android.annotation.SuppressLint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.utils.testIdTag as cdgTestTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.common.AnnotatedClickableText
import com.ralrivio.cdg_comfortconnect.ui.common.CdgOutlineTextField
import com.ralrivio.cdg_comfortconnect.ui.common.TitleWithOptionalText

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Border as Edge
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary as LinkColorBlue
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary
import com.ralrivio.cdg_comfortconnect.ui.common.CdgTextFieldTestTags as TextFieldTestTags
import com.ralrivio.cdg_comfortconnect.ui.common.TitleTestTags

/**
 * The opt-in is required because LocalMinimumInteractiveComponentEnforcement, used around the
 * checkbox below, is marked as an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PointOfContact(
    purpose: String?,
    remarks: String?,
    onPurposeChanged: (String) -> Unit,
    onRemarkChanged: (String) -> Unit,
    sheetToggle: () -> Unit,
    goToPoc: () -> Unit,
    pointOfContacts: List<ContactForm>,
    onRemovePoc: (ContactForm) -> Unit,
    acknowledged: Boolean,
    onCheckBoxChanged: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        // SpaceBetween pushes the title to the start of the row and the add button to the end.
        // CenterVertically keeps them aligned even when their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleWithOptionalText(
                title = stringResource(id = R.string.point_of_contact),
                optionalText = stringResource(id = R.string.optional_point_of_contact_cds),
                testTags = TitleTestTags("lblPointOfContact", "lblOptionalPOC"),
            )
            // The test tag is passed as the modifier, so it lands on the Row that AddContactButton
            // wraps around its Button, not on the Button itself.
            AddContactButton(
                modifier = Modifier.cdgTestTag("btnAddContact"),
                onClick = goToPoc
            )
        }

        // The contacts are passed as given. A removal only reports the tapped ContactForm through
        // onRemovePoc, and the list shrinks only once the caller supplies a new list.
        PocContainer(
            items = pointOfContacts,
            onRemove = onRemovePoc
        )
        DottedDivider()
        // The two unnamed nulls are matched by position to the parameters that follow modifier in
        // CdgOutlineTextField's declaration, so reordering those parameters would silently rebind
        // them. A null purpose is shown as an empty field. Typed text is only reported, so the
        // field keeps showing the old value until the caller passes the new one back.
        CdgOutlineTextField(
            label = stringResource(id = R.string.purpose_hint_cds),
            modifier = Modifier,
            null,
            null,
            value = purpose ?: "",
            onChanged = onPurposeChanged,
            testTags = TextFieldTestTags("lblPurposeOfTrip", "lblOptionalPurpose", "txtPurposeOfTrip")
        )
        // Follows the same pattern as the purpose field: a null remarks value displays as empty,
        // and edits appear only after the caller feeds onRemarkChanged's value back in.
        CdgOutlineTextField(
            label = stringResource(id = R.string.remarks_hint_cds),
            modifier = Modifier,
            null,
            null,
            value = remarks ?: "",
            onChanged = onRemarkChanged,
            testTags = TextFieldTestTags("lblRemarks", "lblOptionalRemarks", "txtRemarks")
        )
        // The 32dp gap and the gray divider below it separate the optional trip details from the
        // booking-policy section.
        Spacer(modifier = Modifier.height(32.dp))
        Divider(
            thickness = 1.dp,
            color = AppColors.Gray3
        )
        TitleWithOptionalText(
            title = stringResource(id = R.string.booking_policy_cds),
            optionalText = "",
            testTags = TitleTestTags("lblBookingPolicy"),
        )
        // Within this row, the checkbox stays at its natural size and the acknowledgement text
        // sits 8dp to its right, centred vertically against it.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Lets the checkbox keep its own size instead of the minimum touch target
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // This is a controlled checkbox. Its tick follows acknowledged alone, so tapping
                // it only calls onCheckBoxChanged with the new value. If the caller ignores that
                // call, the box stays as it was.
                Checkbox(
                    modifier = Modifier.cdgTestTag("btnAcknowledge"),
                    checked = acknowledged,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Primary,
                        uncheckedColor = Edge,
                        checkmarkColor = Color.White
                    ),
                    onCheckedChange = { onCheckBoxChanged(it) },
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Only the actionText portion is meant to react to taps and call sheetToggle. Both
            // styles are converted with toSpanStyle so they can be applied to separate spans of
            // one annotated string. They share a 12sp size and 18sp line height, so the plain and
            // linked parts line up on the same baseline.
            AnnotatedClickableText(
                modifier = Modifier.cdgTestTag("lblAcknowledge"),
                normalText = stringResource(id = R.string.acknowledgement_charter),
                actionText = stringResource(id = R.string.terms_and_cs_simple_cdgcc),
                actionTag = "t&c",
                normalTextStyle = AppTypography.body1Strong.copy(
                    color = AppColors.Text,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                ).toSpanStyle(),
                actionTextStyle = AppTheme.typography.bodyLink.copy(
                    color = LinkColorBlue,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    textDecoration = TextDecoration.Underline,
                ).toSpanStyle(),
                onClickAction = sheetToggle
            )
        }
    }
}


/**
 * The caller's modifier is applied to the outer Row, so tags or sizing given by the caller affect
 * the wrapper rather than the Button. The same onClick is attached both to the Row's clickable and
 * to the Button.
 */
@SuppressLint("DesignSystem")
@Composable
fun AddContactButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.clickable { onClick() }
    ) {
        // The surface-coloured background makes the button blend into its container, so the
        // primary-tinted icon and label carry the visual emphasis.
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)
        ) {
            // The icon is fixed at 21dp square. Its content description comes from a string
            // resource, so screen readers announce the action even though the label text is small.
            Icon(
                modifier = Modifier.size(21.dp, 21.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_add_contact),
                contentDescription = stringResource(R.string.icon_add_contact_desc_cdgcc_cds),
                tint = MaterialTheme.colors.primary
            )
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                modifier = Modifier,
                text = stringResource(R.string.add_contact),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}
