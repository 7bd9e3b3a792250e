/*
 * Builds the ticket detail screen as a three-part ConstraintLayout: a header with back navigation,
 * a scrolling middle column and a footer holding the slide-to-board control. HeaderConstraints,
 * ContentConstraints and FooterConstraints link these parts, so the middle column gets whatever
 * height the header and footer leave and scrolls within it. One test id set is read from a
 * composition local and tags the header, warning, ticket card, note, receipt button and footer.
 * Its bookingDetail part is shared by BookingDetailComponent and ServiceInfoContent. The caller
 * handles navigation through three callbacks, and the screen keeps only the scroll position and
 * one remembered constraint object.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTagId
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailComponent

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.LocalBusTestIdSet as LocalTicketTheme
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults as ZigButtonDefaults

/**
 * warningText is an AnnotatedString so the banner can mix styles, and footerText defaults to null
 * and goes unchanged to FooterContainer. state feeds both the booking details and the slider, so
 * its isLocked flag reaches SlideButtonContent.
 */
@Composable
fun TicketDetailScreen(
    state: TicketDetailState,
    onNavigateToTicketReceipt: () -> Unit,
    onNavigateToBoardingPass: () -> Unit,
    onBack: () -> Unit,
    serviceName: String,
    warningText: AnnotatedString,
    footerText: String? = null
) {

    // Holds test ids only; every testTagId call below and the bookingDetail set passed down come
    // from this one lookup.
    val ticketTheme = LocalTicketTheme.current.ticketDetail
    // Fills the whole screen on the background color, and the constraint objects, not declaration
    // order, decide where each child goes.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background)
    ) {
        // buttonRef names the footer container; ContentConstraints uses it as the lower bound of
        // the scrolling column. The refs are the keys of the remember below, so one
        // ContentConstraints instance is reused until a ref changes, while the two object
        // constraints need no remembering.
        val (headerRef, contentRef, buttonRef) = createRefs()

        // Page header with back navigation.
        CdgZigPageHeader(
            title = stringResource(R.string.ticket_detail_title),
            colors = PageHeaderColors(ColorPalette.white, ColorPalette.divider),
            modifier = Modifier.constrainAs(headerRef, HeaderConstraints),
            titleTestId = ticketTheme.header.title,
            backButtonTestId = ticketTheme.header.backButton,
            showBackButton = true,
            onBackClick = onBack,
        )

        // Main Content
        // - Scrollable column containing the main content of the screen.
        // - Constrained to the bottom of the header and top of the footer.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .constrainAs(contentRef, remember(headerRef, buttonRef) { ContentConstraints(headerRef, buttonRef) })
                .topBackground(0.34f, ColorPalette.white),
            verticalArrangement = Arrangement.Top,
        ) {

            // Warning banner
            Box(
                modifier = Modifier
                    .padding(vertical = MaterialTheme.spacing.small, horizontal = MaterialTheme.spacing.medium)
                    .shadow(MaterialTheme.spacing.large)
                    .background(ColorPalette.warningBackground, RoundedCornerShape(MaterialTheme.corners.medium))
            ) {
                // Spans the banner's width and centers the row. The outer box applies its padding
                // before the shadow and the rounded warning background, so the banner is inset by
                // medium on the sides and small above and below.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Insets the content by medium padding on every side; the icon and text each
                    // center themselves vertically, so a multi-line warning keeps the icon at its
                    // middle.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(MaterialTheme.spacing.medium)
                            .align(Alignment.Center)
                    ) {
                        // Has no content description, so only the text beside it carries the
                        // warning for accessibility services.
                        Icon(
                            modifier = Modifier.align(Alignment.CenterVertically)
                                .testTagId(ticketTheme.warning.icon),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                            contentDescription = null,
                        )
                        // The extraLarge start padding separates the text from the icon, and span
                        // styles in the AnnotatedString apply over TypographyTokens.body.
                        Text(
                            text = warningText,
                            modifier = Modifier.padding(start = MaterialTheme.spacing.extraLarge)
                                .testTagId(ticketTheme.warning.text)
                                .align(Alignment.CenterVertically),
                            fontStyle = FontStyle.Normal,
                            style = TypographyTokens.body,
                        )
                    }
                }
            }


            // Ticket card
            Box(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .padding(bottom = MaterialTheme.spacing.medium)
                    .background(ColorPalette.surface, RoundedCornerShape(MaterialTheme.corners.medium))
                    .shadow(MaterialTheme.spacing.large, RoundedCornerShape(MaterialTheme.corners.medium))
            ) {
                // Holds a primary-colored band with the ticket icon, then the service row and the
                // large label. The outer box applies padding first, then the rounded surface
                // background, then the shadow, so both sit inside the medium horizontal and bottom
                // margins.
                Column(
                    modifier = Modifier
                        .background(ColorPalette.surface)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Forms a full-width primary band whose height comes only from the centered
                    // icon, since the box sets no size.
                    Box(
                        modifier = Modifier.fillMaxWidth().background(ColorPalette.primary)
                    ) {
                        Icon(
                            modifier = Modifier.align(Alignment.Center)
                                .testTagId(ticketTheme.ticketInfo.ticketIcon),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_ticket),
                            contentDescription = stringResource(R.string.ticket_icon_description),
                            tint = ColorPalette.white,
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Is centered as a whole so the bus icon and service name stay together;
                        // the icon's extraLarge end padding sets the gap between them.
                        Row(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                                .padding(top = MaterialTheme.spacing.medium)
                        ) {
                            Icon(
                                modifier = Modifier.padding(end = MaterialTheme.spacing.extraLarge)
                                    .testTagId(ticketTheme.ticketInfo.serviceIcon),
                                imageVector = ImageVector.vectorResource(R.drawable.ic_bus),
                                contentDescription = stringResource(R.string.ticket_icon_description),
                                tint = ColorPalette.white,
                            )
                            // serviceName comes straight from the caller, and centered alignment
                            // only matters once the name wraps onto more lines.
                            Text(
                                serviceName,
                                modifier = Modifier.testTagId(ticketTheme.ticketInfo.serviceName),
                                textAlign = TextAlign.Center,
                                style = TypographyTokens.body,
                                color = ColorPalette.white,
                            )
                        }

                        // The explicit 50.sp overrides the font size in TypographyTokens.title
                        // while the style's other attributes still apply; fillMaxWidth with center
                        // alignment centers the label in the card.
                        Text(
                            modifier = Modifier.fillMaxWidth().testTagId(ticketTheme.ticketInfo.label),
                            text = stringResource(R.string.ticket_detail_label),
                            fontSize = 50.sp,
                            textAlign = TextAlign.Center,
                            style = TypographyTokens.title,
                            color = ColorPalette.white,
                        )
                    }
                }
            }

            // Receives only state.bookingDetail, but its chip slot calls ServiceInfoContent with
            // the whole state so the chips can read state.segments. Both use
            // ticketTheme.bookingDetail for test ids.
            BookingDetailComponent(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .padding(bottom = MaterialTheme.spacing.medium),
                state = state.bookingDetail,
                provideChipComponent = { ServiceInfoContent(state, ticketTheme) },
                testIdsSet = ticketTheme.bookingDetail,
            )

            // Dot followed by a note
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .padding(bottom = MaterialTheme.spacing.medium)
            ) {
                // Padding comes before size, so the canvas takes 8+3+8 = 19dp of width and 8+3 =
                // 11dp of height. DividerCanvas then draws a circle of radius 1.5dp in the 3dp
                // square, 8dp below the row's top.
                Canvas(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp).size(3.dp),
                    onDraw = DividerCanvas,
                )
                // Uses the divider color, the same as the dot, and starts right after the canvas's
                // 8dp end padding.
                Text(
                    modifier = Modifier.testTagId(ticketTheme.note),
                    textAlign = TextAlign.Start,
                    text = stringResource(R.string.ticket_detail_note),
                    style = TypographyTokens.body,
                    color = ColorPalette.divider,
                )
            }

            // Forms the last item in the scroll column, an outlined button bordered in the button
            // color that opens the receipt through onNavigateToTicketReceipt.
            CdgZigButton(
                onClick = onNavigateToTicketReceipt,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .padding(vertical = MaterialTheme.spacing.medium)
                    .fillMaxWidth()
                    .testTagId(ticketTheme.receiptButton),
                border = ZigButtonDefaults.outlinedButtonBorder(true, borderColor = ColorPalette.button),
                shape = RoundedCornerShape(MaterialTheme.corners.medium),
                content = {
                    Text(text = stringResource(R.string.ticket_detail_view_receipt))
                },
            )

        }

        // Footer
        // - Contains the slider button leading to the boarding pass.
        FooterContainer(
            Modifier.constrainAs(buttonRef, FooterConstraints).testTagId(ticketTheme.footer),
            footerText,
        ) {
            // Confirming the slide calls onNavigateToBoardingPass. The whole state goes down so
            // SlideButtonContent can read isLocked for its bottom padding and its locked flag.
            SlideButtonLayout(state = state, onConfirm = onNavigateToBoardingPass)
        }
    }
}
