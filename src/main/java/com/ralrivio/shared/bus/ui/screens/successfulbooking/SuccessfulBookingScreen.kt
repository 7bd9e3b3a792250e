/*
 * Shows the booking-confirmation page: a header pinned to the top of a full-screen
 * ConstraintLayout, and a scrollable column below it holding a success image, a title, a
 * description and two navigation buttons. The header is placed with ParentFillConstraints and the
 * column with ConstrainAfterAnchor(header), so the column fills exactly the space left under the
 * header. The two caller-supplied lambdas run only when their buttons are tapped, each through a
 * remembered InvokeActivityNavigation or InvokeShopfrontNavigation wrapper. Each element gets a
 * test tag from the bus test-ID set supplied by a composition local.
 */
package com.ralrivio.shared.bus.ui.screens.successfulbooking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults as BorderDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.LocalBusTestIdSet as LocalTestTags
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.shared.bus.R.string as StringResources2
import com.ralrivio.shared.bus.R.drawable as TicketImages
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun SuccessfulBookingScreen(
    onNavigateToShopfrontScreen: () -> Unit,
    onNavigateToActivityScreen: () -> Unit,
) {
    // Tag group for this screen, read once from the composition local; the header, image, texts
    // and both buttons each take one tag from it.
    val tags = LocalTestTags.current.successfulBooking

    // Neutral700 is also the first colour passed to the header's colors, so the background and the
    // header use the same tone.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.Neutral700),
    ) {
        // Two references: content's top is linked to header's bottom through ConstrainAfterAnchor,
        // so header must be constrained for the body to be placed.
        val (header, content) = createRefs()

        // Arguments are positional: modifier, title text, colors, then a boolean set to false; the
        // constraints pin it to the parent's top at full width.
        CdgZigPageHeader(
            Modifier.constrainAs(header, ParentFillConstraints).withTestTag(tags.header.root),
            stringResource(StringResources2.ticket_purchase_button),
            PageHeaderColors(ColorPalette.Neutral700, ColorPalette.TextPrimary),
            false,
        )

        // Padding comes before verticalScroll, so it stays fixed around the scrolling area;
        // constrainAs gives the column a bounded height below the header, which the scroll needs;
        // the constraint object is remembered per header reference and reused across
        // recompositions.
        Column(
            modifier = Modifier
                .padding(AppTheme.spacing.primary)
                .verticalScroll(rememberScrollState())
                .constrainAs(content, remember(header) { ConstrainAfterAnchor(header) }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No size modifier, so the image takes the drawable's intrinsic size within the
            // column's width.
            Image(
                painterResource(TicketImages.success_booking),
                stringResource(StringResources2.booking_success_image),
                Modifier.withTestTag(tags.image),
            )

            // No width modifier, so the title wraps its content and is centred by the column's
            // alignment; TextAlign.Center only matters once it wraps onto several lines.
            Text(
                modifier = Modifier.withTestTag(tags.title),
                text = stringResource(StringResources2.booking_success_title),
                color = ColorPalette.TextPrimary,
                style = TypographyTokens.titlePrimaryBold,
                textAlign = TextAlign.Center,
            )
            // Full width, so centring comes from TextAlign.Center rather than the column's
            // alignment; top padding separates it from the title.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.primary)
                    .withTestTag(tags.description),
                text = stringResource(StringResources2.booking_success_description),
                color = ColorPalette.TextPrimary,
                style = TypographyTokens.bodyLarge,
                textAlign = TextAlign.Center,
            )

            // Buttons sit in their own full-width column, with vertical padding spacing the group
            // from the description and the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.spacing.secondary)
            ) {
                // Filled button, always enabled, leading to the activity screen.
                CdgZigButton(
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.primary)
                        .fillMaxWidth()
                        .withTestTag(tags.myTicketsButton),
                    enabled = true,
                    type = ButtonTypes.LIGHT_BLUE,
                    // Remembered so the click handler keeps its identity across recompositions
                    onClick = remember(onNavigateToActivityScreen) {
                        // A new wrapper is built only when the caller passes a different
                        // onNavigateToActivityScreen lambda.
                        InvokeActivityNavigation(onNavigateToActivityScreen)
                    },
                    content = {
                        Text(text = "Go to my tickets")
                    },
                )

                // Outlined button leading to the shopfront, with a Border-coloured outline and
                // corners of the theme's regular radius.
                CdgZigOutlinedButton(
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.primary)
                        .fillMaxWidth()
                        .withTestTag(tags.browseFaresButton),
                    border = BorderDefaults.outlinedButtonBorder(true, borderColor = ColorPalette.Border),
                    shape = RoundedCornerShape(AppTheme.corners.regular),
                    onClick = remember(onNavigateToShopfrontScreen) {
                        // Keyed on the shopfront callback, so the handler object is replaced only
                        // when that callback changes.
                        InvokeShopfrontNavigation(onNavigateToShopfrontScreen)
                    },
                    text = {
                        Text(text = "Browse more fares")
                    },
                )
            }
        }
    }
}
