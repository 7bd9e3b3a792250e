/*
 * Renders a consent card that offers faster matching, built from a UiContent whose body and footer
 * strings carry HTML markup. The composable turns those two strings into styled annotated text,
 * caching each result until its string changes. It then stacks an illustration, the title, the
 * body, two full-width action buttons and a centred footer inside a shadowed, rounded column. A
 * close icon sits over the top end corner of the column inside an enclosing Box. The card reports
 * a choice only through its three callbacks, and it holds no state beyond the cached text.
 */
package com.ralrivio.ngp.car_ride_ui.faster_matching.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.config.model.UiContent
import com.ralrivio.core.util.ui.toAnnotatedString
import com.ralrivio.core.util.ui.getHtmlText
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Callers decide what each choice does; onClose defaults to an empty lambda, so a host that leaves
 * it out gets a close icon that does nothing when tapped.
 */
@Composable
fun FasterMatchingConsentContent(
    uiContent: com.ralrivio.core.config.model.UiContent,
    onEnable: () -> Unit,
    onKeepStandard: () -> Unit,
    onClose: () -> Unit = {},
) {
    val spacing = MaterialTheme.spacing
    // Keyed on the body string, so the HTML is parsed again only when that text changes, not on
    // every recomposition; a new UiContent with the same body reuses the cached result.
    val bodyText = remember(uiContent.bodyText) {
        // The same semibold style is passed as both the default and the list style, so plain runs
        // and list items start from one look.
        val boldTextStyle = CdgZigTextStyle.bodyMediumSemiBold.copy(
            color = CdgZigColor.color15
        )
        getHtmlText(uiContent.bodyText).toAnnotatedString(
            defaultStyle = boldTextStyle,
            listStyle = boldTextStyle
        )
    }

    // Same caching as the body, keyed on the footer string, but it uses the smaller label style.
    val tipsText = remember(uiContent.tipsFooter) {
        val textStyle = CdgZigTextStyle.labelMedium.copy(
            color = CdgZigColor.color15
        )
        getHtmlText(uiContent.tipsFooter).toAnnotatedString(
            defaultStyle = textStyle,
            listStyle = textStyle
        )
    }

    // Box lets the close icon overlap the card; because the icon is declared after the Column, it
    // is drawn above the card.
    Box(modifier = Modifier) {
        // Modifier order matters: the shadow is applied first, then the rounded background, then
        // 24dp padding inside it, so content sits inset from the coloured edge.
        Column(
            modifier = Modifier
                .rectangleShadow(spacing.small, CdgZigShadow.TopShadow)
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(spacing.medium)
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Height is fixed at 122dp and the 24dp horizontal padding is applied inside that box,
            // so Fit scales the drawable into the full width minus 48dp.
            Image(
                painter = painterResource(R.drawable.ic_faster_matching),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(122.dp)
                    .padding(horizontal = 24.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = spacing.medium,
                            topEnd = spacing.medium
                        )
                    )
            )
            // Vertical padding separates the title and body block from the image above and the
            // buttons below.
            Column(
                modifier = Modifier.padding(vertical = spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = uiContent.title,
                    style = CdgZigTextStyle.headlineSmall,
                    color = CdgZigColor.color10
                )
                // The color and style given here apply wherever the annotated spans set none of
                // their own.
                Text(
                    text = bodyText,
                    modifier = Modifier.fillMaxWidth(),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.bodyMediumSemiBold
                )
            }
            filledButtonByType(
                modifier = Modifier.fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                onClick = onEnable,
                text = {
                Text(
                    text = uiContent.primaryCta,
                    style = CdgZigTextStyle.subtitleLarge,
                )
            })
            // The secondary action shares color02 between its border and its label, and the top
            // padding separates it from the primary button.
            outlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.smallMedium),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color02
                ),
                onClick = onKeepStandard,
                shape = RoundedCornerShape(MaterialTheme.corner.medium),
                text = {
                Text(
                    text = uiContent.secondaryCta,
                    color = CdgZigColor.color02,
                    style = CdgZigTextStyle.subtitleLarge
                )
            })
            // The footer is centred, unlike the start-aligned text above it.
            Text(
                text = tipsText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.smallMedium),
                color = CdgZigColor.color15,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.labelMedium
            )
        }
        // Inset by the medium spacing from the top and end edges; clip is applied before
        // clickable, so the click ripple is bounded by the circle.
        Image(
            painter = painterResource(
                R.drawable.ic_close_button
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = spacing.medium, end = spacing.medium)
                .size(size = 36.dp)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .clickable(onClick = { onClose() }),
        )
    }
}

@Composable
private fun FasterMatchingConsentContentPreview() {
    // The sample strings use b and font tags to show the kind of markup getHtmlText receives.
    val uiContent = UiContent(
        title = "Get a Ride Faster",
        bodyText = "Allow Limo matching for <b>better availability</b>. Avoid last-minute hassle so you can travel with <font color='#0052CC'>peace of mind</font>.",
        primaryCta = "Enable Faster Matching",
        secondaryCta = "Keep Standard Only",
        tipsFooter = "<font color='#FF8C00'><b>Tips:</b></font> Helps reduce your waiting time."
    )
    // onClose is left out here, so the default empty lambda is used.
    FasterMatchingConsentContent(
        uiContent = uiContent,
        onEnable = {},
        onKeepStandard = {}
    )
}
