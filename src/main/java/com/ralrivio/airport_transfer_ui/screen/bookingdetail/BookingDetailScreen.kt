/*
 * Renders a booking-detail page: a header with a back button pinned to the top of a
 * ConstraintLayout, and below it a body chosen by state.uiState. Loading fills the space under the
 * header with a loader. Success fills it with a scrolling column of route, booking details, an
 * optional reward card and action buttons. Any other state leaves that space empty. Every user
 * action leaves through a callback parameter, so the screen holds no state of its own beyond the
 * remembered scroll position.
 */
package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.material3.ButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as ButtonWrapContent
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as PageHeader
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.airport_transfer_ui.screen.component.PickupDropOff
import com.ralrivio.core.compose.LoadingFullParentView
import com.ralrivio.core.state.UiState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.airport_transfer_ui.screen.component.bookingdetail.BookingDetail as BookingInfoSections
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.airport_transfer_ui.R.string as StringResIds
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Stateless: the caller owns the model and the effects. The String given to onCallDriver comes
 * from BookingInfoSections and is passed on unchanged.
 */
@Composable
fun BookingDetailScreen(
    onBackPressed: () -> Unit,
    state: BookingDetailUiModel,
    onCallDriver: (String) -> Unit,
    onCancelBooking: () -> Unit,
    onReportIssue: () -> Unit,
    navigateToLandingReward: () -> Unit,
) {
    val theme = AppTheme
    // This one spacing token is used for every padding and spacer below, so changing it moves all
    // the gaps together.
    val spacing = theme.spacing.standard

    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ColorPalette.background),
    ) {
        // All three references are created, but only the header and one of the other two are
        // placed in a given composition. successRef and loadingRef are both anchored below the
        // header.
        val (header, successRef, loadingRef) = createRefs()

        PageHeader(
            modifier =
                Modifier.constrainAs(header) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the header across the start-to-end span instead
                    // of wrapping its content.
                    width = Dimension.fillToConstraints
                },
            title = stringResource(StringResIds.bookingDetailTitle),
            colors = PageHeaderColors(ColorPalette.surface, ColorPalette.onSurface),
            showBackButton = true,
            onBackClick = onBackPressed,
        )

        // The else branch covers every other UiState, such as an error, and draws nothing under
        // the header.
        when (state.uiState) {
            is UiState.Loading -> {
                LoadingFullParentView(
                    modifier =
                        Modifier.constrainAs(loadingRef) {
                            start.linkTo(parent.start)
                            top.linkTo(header.bottom)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)

                            // With the top tied to the header's bottom and the bottom tied to the
                            // parent's bottom, fillToConstraints gives the loader exactly the
                            // remaining height.
                            height = Dimension.fillToConstraints
                        },
                )
            }
            is UiState.Success -> {
                Column(
                    modifier =
                        Modifier
                            .constrainAs(successRef) {
                                start.linkTo(parent.start)
                                top.linkTo(header.bottom)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                                // The fixed height between the header and the parent's bottom
                                // bounds the column, so verticalScroll scrolls any overflowing
                                // content inside that area rather than measuring the column at
                                // full content height.
                                height = Dimension.fillToConstraints
                            }.background(ColorPalette.surface)
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .background(ColorPalette.cardBackground),
                    ) {
                        // The padding sits inside the Box, so the card background also shows under
                        // the inset around the route.
                        PickupDropOff(
                            modifier = Modifier.fillMaxWidth().padding(spacing),
                            pickup = state.mapping.pickupLocation,
                            dropOff = state.mapping.dropOffLocation,
                        )
                    }
                    BookingInfoSections(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing),
                        state = state.mapping,
                        onCallDriver = onCallDriver,
                    )

                    // The `== true` turns a null zigPoints into false. So a null or "" value, or a
                    // disabled flag, hides both the spacer and the card; only a non-empty string
                    // with zigPointEnabled shows them.
                    if (state.zigPoints?.isNotEmpty() == true && state.zigPointEnabled) {
                        Spacer(modifier = Modifier.height(spacing))
                        // The guard already requires a non-empty zigPoints. The elvis only keeps
                        // the title argument a non-null String.
                        RewardCard(
                            modifier =
                                Modifier
                                    .background(ColorPalette.cardBackground)
                                    .padding(spacing),
                            title = state.zigPoints ?: "",
                            onClickCard = navigateToLandingReward,
                        )
                    }
                    // The report button fills the width, then gets horizontal insets and a top gap
                    // that separates it from the section above.
                    val reportBtnModifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing)
                            .padding(top = spacing)
                    ButtonWrapContent(
                        onClick = { onReportIssue() },
                        text = { Text(stringResource(StringResIds.reportIssue)) },
                        button = ButtonDefaults.buttonColors(containerColor = ColorPalette.reportButton),
                        shape = RoundedCornerShape(theme.corners.medium),
                        modifier = reportBtnModifier,
                    )

                    // The cancel button is composed only when the model marks the booking
                    // cancellable. Otherwise the report button is the last control before the
                    // bottom spacer.
                    if (state.isCancellable) {
                        ButtonWrapContent(
                            onClick = onCancelBooking,
                            text = { Text(stringResource(StringResIds.cancelBooking)) },
                            button = ButtonDefaults.buttonColors(containerColor = ColorPalette.cancelButton),
                            shape = RoundedCornerShape(theme.corners.medium),
                            modifier = Modifier
                                .padding(horizontal = spacing)
                                .padding(top = spacing)
                                .fillMaxWidth(),
                        )
                    }
                    // The trailing spacer leaves a gap after the last button, so the scroll does
                    // not end flush against it.
                    Spacer(modifier = Modifier.height(spacing))
                }
            }

            else -> Unit
        }
    }
}
