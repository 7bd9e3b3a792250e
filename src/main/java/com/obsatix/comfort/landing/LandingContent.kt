/*
 * Builds the landing screen in Compose: illustration area on top, an action button row, and a
 * legal-notice line whose two link phrases fire separate callbacks. LandingContent stacks these in
 * a column and hands every click straight to the caller's lambdas. PrivacyPolicyText computes
 * character offsets by hand for colour spans and click tags, so its spans are correct only if they
 * follow the exact order and lengths of its appends.
 */
package com.obsatix.comfort.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.horizontalScreenPadding
import com.ralrivio.core.compose.theme.CdgLinkBlue as cdgLinkBlue
import com.ralrivio.core.utils.isUAT

/**
 * Reusable composable label that renders the scan-and-ride string in the design system's subtitle
 * style and colour.
 */
val scanAndRideLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.label_scan_and_ride),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.subtitleLarge
    )
}

/**
 * Label lambda passed as the login button's text slot, so the button shows the get-started string
 * rather than a login string.
 */
val getStartedLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.landing_label_get_started))
}

/**
 * Stateless: every interaction goes to a caller-supplied lambda. The imageClickEnabled default is
 * computed by isUAT() at each composition where the caller omits it.
 */
@Composable
fun LandingContent(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit,
    onScannerClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermOfUseClick: () -> Unit,
    showScanAndRide: Boolean = false,
    onImageClick: () -> Unit = {},
    imageClickEnabled: Boolean = isUAT(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this box take all height the button row and legal text leave over,
        // which pushes those two to the bottom of the column.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Small badge pinned to the box's top-end corner with 6dp inset; it is decorative and
            // has no content description.
            Image(
                painter = painterResource(id = R.drawable.ic_time_to_zig),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp, end = 6.dp)
                    .size(80.dp)
                    .align(Alignment.TopEnd)
            )
            // Centered main illustration; it reacts to taps only while imageClickEnabled is true,
            // otherwise onImageClick never fires.
            Image(
                painter = painterResource(id = R.drawable.img_landing),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable(enabled = imageClickEnabled, onClick = onImageClick)
            )
        }

        // Both buttons use weight(1f), so with scan-and-ride shown they split the row width
        // equally; without it the login button takes the full width.
        Row(
            modifier = Modifier.horizontalScreenPadding,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            // Scan and Ride Button
            if (showScanAndRide) {
                // Outlined button whose content is an icon stacked above its label via
                // TextImageButton with ImagePosition.Top.
                outlinedButton(
                    onClick = onScannerClick,
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_btn_scan_and_ride))
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(bottom = localSpacing.current.extraSmall),
                    shape = RoundedCornerShape(MaterialTheme.corner.medium),
                    stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = CdgZigColor.Primary
                    ),
                    text = {
                        TextImageButton(
                            modifier = Modifier,
                            image = painterResource(id = R.drawable.ic_scannner),
                            stringResource = R.string.lbl_scan_and_ride,
                            imagePosition = ImagePosition.Top
                        )
                    }
                )
            }
            // Login Button
            filledButtonByType(
                onClick = onClickLogin,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_login))
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = localSpacing.current.extraSmall),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = getStartedLambda,
            )
        }

        // Log In Required Information
        PrivacyPolicyText(
            Modifier
                .testIdTag(stringResource(id = R.string.test_id_lbl_login_tnc))
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 42.dp)
                .horizontalScreenPadding,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermOfUseClick = onTermOfUseClick
        )
    }
}

/**
 * Lays out "<lead text> <terms link> <info text> <policy link>" as a single AnnotatedString, with
 * links in cdgLinkBlue and the rest in color10. With lengths a=5, t=3, i=4, p=6 the spans are
 * 0..5, 5..9, 9..14 and 14..21, and the total length is 21.
 */
@Composable
fun PrivacyPolicyText(
    modifier: Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onTermOfUseClick: () -> Unit,
) {
    // These are annotation tag keys used only to find the click ranges again; they never appear on
    // screen.
    val termOfUse = "Term Of Use"
    val privacyPolicy = "Policy"

    val infoText = stringResource(R.string.landing_privacy_policy_info)
    val termOfUseClickableText = stringResource(R.string.landing_term_of_use)
    val privacyPolicyText = stringResource(R.string.landing_privacy_policy)
    val termOfUseText = stringResource(R.string.account_terms_of_use_item)
    val annotatedString = buildAnnotatedString {
        append(termOfUseClickableText)
        // Styles are added before the matching append, so their end offsets already count the
        // single space that the next append puts in front.
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(color = CdgZigColor.color10),
            start = 0,
            end = termOfUseClickableText.length
        )
        // The link span includes the leading separator space, so tapping that space also counts as
        // tapping the terms link.
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(color = cdgLinkBlue),
            start = termOfUseClickableText.length,
            end = termOfUseClickableText.length + termOfUseText.length + 1
        )
        append(" $termOfUseText")
        // The clickable range starts at the separator space and ends at a+t+1, matching the
        // styled span's end.
        addStringAnnotation(termOfUse, "", termOfUseClickableText.length, termOfUseClickableText.length + termOfUseText.length + 1)

        // The end is a+t+i+2: the prior end plus the info text plus its leading space.
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(color = CdgZigColor.color10),
            start = termOfUseClickableText.length + termOfUseText.length + 1,
            end = termOfUseClickableText.length + termOfUseText.length + infoText.length + 2
        )
        append(" $infoText")
        // The end equals the full string length a+t+i+3+p, so the policy link runs to the last
        // character.
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(color = cdgLinkBlue),
            start = termOfUseClickableText.length + termOfUseText.length + infoText.length + 2,
            end = termOfUseClickableText.length + termOfUseText.length + infoText.length + 3 + privacyPolicyText.length
        )
        append(" $privacyPolicyText")
        addStringAnnotation(privacyPolicy, "", termOfUseClickableText.length + termOfUseText.length + infoText.length + 2, termOfUseClickableText.length + termOfUseText.length + infoText.length + 3 + privacyPolicyText.length )
    }
    // The two tagged ranges are disjoint, so at most one callback runs per tap; taps on plain text
    // match neither tag and do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(termOfUse, offset, offset).firstOrNull()?.let {
                onTermOfUseClick()
            }
            annotatedString.getStringAnnotations(privacyPolicy, offset, offset).firstOrNull()?.let {
                onPrivacyPolicyClick()
            }
        }
    )
}
