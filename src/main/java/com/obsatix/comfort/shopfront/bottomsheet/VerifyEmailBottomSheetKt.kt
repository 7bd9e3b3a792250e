/*
 * Builds the content of an email-verification bottom sheet as a single Compose column. Top to
 * bottom it shows an illustration, a title, a description that names the given email with the
 * address styled bold, a list of security features given as drawable and string resource pairs,
 * and a row of two buttons. Its only state is a remembered styled string. Both buttons just
 * forward taps to the callbacks the caller passes in, so dismissing the sheet or navigating stays
 * with the caller.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners as cdgZigCorner
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.compose.CdgZigSpacer

/**
 * The email is inserted into the description and then searched for in the result. The caller's
 * modifier comes first in the chain, so its size or placement settings sit outside the sheet's own
 * background and padding.
 */
@Composable
fun VerifyEmailBottomSheetContent(
    email: String,
    onClickVerify: () -> Unit, onClickNotNow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the top two corners are rounded, so the sheet meets the bottom edge flush. Background
    // is applied before padding, so the colour also fills the padded margin.
    Column(
        modifier = modifier
            .background(
                CdgZigColor.color17,
                RoundedCornerShape(
                    topStart = MaterialTheme.cdgZigCorner.sheet,
                    topEnd = MaterialTheme.cdgZigCorner.sheet,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(
                start = MaterialTheme.cdgZigSpacing.medium,
                end = MaterialTheme.cdgZigSpacing.medium,
                top = 28.dp,
                bottom = MaterialTheme.cdgZigSpacing.medium,

                )
    ) {
        // It has a fixed 120 dp size and centres itself with align, because the column's other
        // children keep the default start alignment.
        Image(
            painter = painterResource(R.drawable.ic_email_verify_illustratoin),
            contentDescription = "Verify your email",
            modifier = Modifier.size(120.dp).align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit,
        )
        CdgZigSpacer(height = MaterialTheme.cdgZigSpacing.smallMedium)

        Text(
            text = stringResource(R.string.title_verify_your_email_address),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall
        )
        CdgZigSpacer(height = MaterialTheme.cdgZigSpacing.smallMedium)

        // The string resource formats the email into the sentence, so desc already holds the
        // address wherever the translation places it.
        val desc = stringResource(R.string.desc_verify_email_address, email)
        // Keyed on email and desc, so the annotated string is rebuilt only when the address or the
        // formatted text changes, not on every recomposition.
        val highlightedText = remember(email, desc) {
            buildAnnotatedString {

                // Show the description and make the email inside it bold
                append(desc)

                val startIndex = desc.indexOf(email)

                addStyle(
                    style = SpanStyle(color = CdgZigColor.color02,
                        fontWeight = FontWeight.Bold),
                    start = startIndex,
                    end = startIndex + email.length)
            }
        }

        // The colour passed here covers the whole paragraph, and the span's own colour overrides
        // it only across the email range.
        Text(
            text = highlightedText,
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium
        )
        CdgZigSpacer(height = MaterialTheme.cdgZigSpacing.medium)
        // Each pair maps an icon drawable to its label string, and the list order is the display
        // order.
        SecurityFeaturesContainer(
            listOf(
                R.drawable.ic_device_security_otp to R.string.item_security_feature_trusted_devices,
                R.drawable.ic_10s_fast_forwards to R.string.item_security_feature_pin,
                R.drawable.ic_protect_checked to R.string.item_security_feature_protection,
                R.drawable.ic_access to R.string.item_security_feature_save_payments,
            )
        )
        CdgZigSpacer(height = MaterialTheme.cdgZigSpacing.medium)

        // spacedBy puts a small gap between the buttons, and each button's weight of 1f makes them
        // split the remaining width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.cdgZigSpacing.small)
        ) {


            // The secondary action is outlined in the same colour that fills the primary button
            // and highlights the email; its click callback is passed positionally.
            CdgZigOutlinedButton(
                onClickNotNow,
                modifier = Modifier.weight(1f)
                    .padding(end = LocalCdgZigSpacing.current.default),
                border = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color02
                ),
                shape = RoundedCornerShape(MaterialTheme.cdgZigCorner.button),
                text = { Text(text = stringResource(id = R.string.lbl_not_now)) },
            )
            // The fill uses the accent colour, and the text uses the sheet's background colour so
            // it stands out against the fill.
            CdgZigButton(
                onClickVerify,
                modifier = Modifier.weight(1f)
                    .padding(end = LocalCdgZigSpacing.current.default),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CdgZigColor.color02,
                    contentColor = CdgZigColor.color17,
                    disabledContainerColor = CdgZigColorTokens.disabledBackground,
                    disabledContentColor = CdgZigColorTokens.disabledContent
                ),
                shape = RoundedCornerShape(MaterialTheme.cdgZigCorner.button),
                content = { Text(text = stringResource(id = R.string.lbl_verify_now)) },
            )
        }
    }
}
