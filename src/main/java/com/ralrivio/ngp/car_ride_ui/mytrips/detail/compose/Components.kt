/*
 * Builds the trip detail receipt screen in Compose: a header with a back button, a scrolling
 * receipt body and a bottom bar for emailing the receipt or reporting an issue.
 * TripDetailScreenContent reads one TripDetailViewState and hides the body while state.loading is
 * true, drawing a loading overlay instead. Otherwise it shows the company name, an optional
 * journey planner and DetailContent. The body stores its hosting View in remembered state, and the
 * send action hands that View to the caller, so sending works only after the body has composed
 * once. The rating action turns the state into NgpRatingDetails through the private
 * toRatingDetails extension.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.OutlineButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.mandatoryTestId
import com.ralrivio.core.compose.AndroidView
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.compose.theme.CdgCardBg
import com.ralrivio.core.compose.theme.CdgSecondaryRed
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_data.repository.mytrips.details.TripDetailViewState
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.compose.fsUnmask
import unnamed.ButtonColorDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.JourneyPlannerLabels
import unnamed.Logger
import unnamed.PageHeaderColors

/**
 * Stacks a divider, a filled send-receipt button and a red-outlined report button. Only the send
 * button receives `enabled`, so the report button stays clickable whatever the caller passes.
 */
@Composable
fun BottomBar(
    onSendReceiptClick: () -> Unit,
    onReportClick: () -> Unit,
    enabled: Boolean,
) = Surface(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ColorTokens.surface),
    color = ColorTokens.surface,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider()

        // This button has no bottom padding, so the gap between the two buttons comes only from
        // the report button's top padding.
        Button(
            modifier =
            Modifier
                .padding(
                    start = CdgZigTheme.spacing.buttonSpacing,
                    top = CdgZigTheme.spacing.buttonSpacing,
                    end = CdgZigTheme.spacing.buttonSpacing,
                ).height(56.dp)
                .fillMaxWidth()
                .mandatoryTestId(stringResource(R.string.test_id_receipt_btn_send_receipt_to_email)),
            bgButtonTypes = ButtonTypes.LIGHT_BLUE,
            onClick = onSendReceiptClick,
            enabled = enabled,
        ) {
            Text(stringResource(R.string.ctv_send_receipt_email_btn_txt))
        }

        // The border comes after padding and height in the modifier chain, so it outlines the 56dp
        // button inside its padding rather than the padded area.
        OutlineButton(
            modifier =
            Modifier
                .padding(
                    start = CdgZigTheme.spacing.buttonSpacing,
                    top = CdgZigTheme.spacing.buttonSpacing,
                    end = CdgZigTheme.spacing.buttonSpacing,
                    bottom = CdgZigTheme.spacing.buttonSpacing,
                ).height(56.dp)
                .border(1.dp, CdgSecondaryRed, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .mandatoryTestId(stringResource(R.string.test_id_receipt_btn_report_an_issue)),
            colors =
            ButtonColorDefaults.colors(
                ColorPalette.primaryBackground,
                ColorPalette.primaryBackground,
                ColorPalette.disabledBackground,
                ColorPalette.disabledContent,
            ),
            onClick = onReportClick,
        ) {
            Text(stringResource(R.string.report_an_issue), color = CdgSecondaryRed)
        }

        // Theme bottom spacing sits under the report button, in addition to that button's own
        // bottom padding.
        Spacer(
            modifier = Modifier.height(CdgZigTheme.spacing.bottomSpacing),
        )
    }
}

/**
 * refId is used only for rating details, and tripNo is passed unchanged, possibly null, to
 * onReportClick. Every user action goes out through these callbacks and nothing is handled
 * locally.
 */
@Composable
fun TripDetailScreenContent(
    state: TripDetailViewState,
    refId: String,
    tripNo: String?,
    toRateDriverClick: (NgpRatingDetails) -> Unit,
    toLandingZigRewardsClick: () -> Unit,
    onBackClick: () -> Unit,
    sendReceiptEmailClick: (View) -> Unit,
    onReportClick: (String?) -> Unit,
    onTAndCClick: (String) -> Unit,
) {
    // View hosting the receipt content, used as the target when sending the receipt
    var composeView: View? by remember { mutableStateOf(null) }
    // LoadingView is declared after the Scaffold inside this Box, so while loading it draws on top
    // of the header and bottom bar.
    Box(modifier = Modifier.fillMaxSize().fsUnmask()) {
        // The send click passes the captured view on, or only logs while it is still null. The bar
        // is enabled whenever state.error is null, including while loading.
        Scaffold(
            topBar = {
                CdgZigPageHeader(
                    Modifier.fillMaxWidth(),
                    title = stringResource(R.string.trip_details_title),
                    titleTestId = stringResource(R.string.test_id_receipt_lbl_trip_details),
                    iconButton1TestId = stringResource(R.string.test_id_receipt_btn_back),
                    colors =
                    PageHeaderColors(
                        backgroundColor = ColorPalette.primaryBackground,
                        contentColor = ColorPalette.primaryContent,
                    ),
                    showIconButton1 = true,
                    onButton1Click = onBackClick,
                )
            },
            bottomBar = {
                BottomBar(
                    onSendReceiptClick = {
                        composeView
                            ?.let { view -> sendReceiptEmailClick(view) }
                            ?: Logger.d("onSendReceiptClick - with target view is NULL")
                    },
                    onReportClick = {
                        onReportClick(tripNo)
                    },
                    enabled = state.error == null,
                )
            },
            containerColor = CdgCardBg,
            content = { padding ->
                if (!state.loading) {
                    // Composed only when not loading. It takes the Scaffold's inner padding so the
                    // body sits between the header and the bottom bar.
                    AndroidView(
                        modifier =
                        Modifier
                            .padding(padding),
                    ) {
                        // Header, journey planner and DetailContent share this single scrolling
                        // column on the screen background colour.
                        Column(
                            modifier =
                            Modifier
                                .background(ColorPalette.screenBackground)
                                .verticalScroll(state = rememberScrollState()),
                        ) {
                            // Remembered across recompositions and set when this Column
                            // composes, so it stays null while loading and the send receipt
                            // click only logs until the content has composed.
                            composeView = LocalView.current
                            Row(
                                modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                // A null companyName renders as empty text, but the row still
                                // keeps its 16dp padding.
                                Text(
                                    text = state.companyName ?: "",
                                    modifier = Modifier.mandatoryTestId(stringResource(R.string.test_id_receipt_lbl_citycab_pte_ltd)),
                                    style = CdgZigTheme.typo.b14R.copy(fontWeight = FontWeight.b()),
                                )
                            }
                            // The planner appears only when pickup and destination are both
                            // non-null and non-empty. Otherwise DetailContent follows the company
                            // name directly.
                            if (state.pickupAddress.isNotNullOrEmpty() && state.destAddress.isNotNullOrEmpty()) {
                                val pickupAddressWithPickupPoint =
                                    when {
                                        // A pickup point goes on its own line under the address,
                                        // e.g. "Main St" becomes "Main St", a line separator, then
                                        // "Gate 3". Without one, the bare pickup address is used.
                                        state.pickupPoint.isNotNullOrEmpty() ->
                                            state.pickupAddress + System.lineSeparator() + state.pickupPoint

                                        else -> state.pickupAddress
                                    }

                                // Any non-empty intermediate address counts as a multi-drop trip
                                // and switches the drop-off icon from red to orange.
                                val isMultiDrop = state.intermediateAddress.isNotNullOrEmpty()
                                val dropOffImage =
                                    when {
                                        isMultiDrop -> R.drawable.cdg_ic_orange_drop_off

                                        else -> R.drawable.cdg_ic_red_drop_off
                                    }

                                val intermediateAddress = state.intermediateAddress ?: ""
                                // With an intermediate stop, the planner's destination slot shows
                                // that stop instead of the real destination.
                                val finalDestinationAddress =
                                    if (intermediateAddress.isEmpty()) state.destAddress else intermediateAddress

                                // Trace with intermediate "B" and destination "C": the destination
                                // shown is "B" and the multi-stop is "C". With no intermediate,
                                // the destination is "C" and this is null. If intermediate equals
                                // destination, this is also null while the icon stays orange.
                                val multiHopAddress =
                                    if (finalDestinationAddress == state.destAddress) null else state.destAddress

                                // orEmpty() covers the case where the pickup branch yields the
                                // raw, nullable state value.
                                CdgZigJourneyPlanner(
                                    modifier = Modifier.fillMaxWidth().padding(16.dp).wrapContentHeight(),
                                    pickupAddress = pickupAddressWithPickupPoint.orEmpty(),
                                    destAddress = finalDestinationAddress,
                                    multiStopAddress = multiHopAddress,
                                    dropOffIcon = dropOffImage,
                                    labels =
                                    JourneyPlannerLabels(
                                        pickUpLabel = stringResource(R.string.test_id_receipt_lbl_pick_up),
                                        destinationLabel = stringResource(R.string.test_id_receipt_lbl_destination),
                                        multiStopLabel = stringResource(R.string.test_id_receipt_lbl_final_destination),
                                        pickupIconTestId = stringResource(R.string.test_id_receipt_img_pick_up),
                                        destIconTestId = stringResource(R.string.test_id_receipt_img_destination),
                                    ),
                                )
                            }

                            // Arguments are positional: the state, the fare terms URL or "", zero
                            // padding, the rating lambda, then the rewards and T&C callbacks.
                            DetailContent(
                                state,
                                state.fareTermsUrl ?: "",
                                PaddingValues(0.dp),
                                {
                                    // Rating details are built from the state at click time, not
                                    // when composed, so they reflect the latest state.
                                    toRateDriverClick(state.toRatingDetails(refId))
                                },
                                toLandingZigRewardsClick,
                                onTAndCClick,
                            )
                        }
                    }
                }
            },
        )
        // Shown instead of the body while loading, full screen over a translucent white
        // background.
        if (state.loading) {
            LoadingView(
                Modifier.fillMaxSize().background(colorResource(R.color.white_transparent)),
            )
        }
    }
}

/**
 * Maps the view state field by field onto NgpRatingDetails. Intermediate fields become the
 * multi-stop fields and pickupPoint becomes pickupDesc. Null driverName and jobType become empty
 * strings, the rating is always 0f and isCarMode is always true.
 */
private fun TripDetailViewState.toRatingDetails(refId: String): NgpRatingDetails =
    NgpRatingDetails(
        refId,
        driverName ?: "",
        vehicleCategory,
        vehicleNumber,
        vehicleCompany,
        vehicleModel,
        vehicleModelDescription,
        driverRaing = 0f,
        pickupAddress,
        pickupLat,
        pickupLng,
        pickupReferenceId,
        pickupDesc = pickupPoint,
        destAddress,
        destLat,
        destLng,
        destinationReferenceId,
        multiStopAddress = intermediateAddress,
        multiStopLat = intermediateLat,
        multiStopLng = intermediateLong,
        multiStopReferenceId = intermediateReferenceId,
        jobSource = jobType ?: "",
        isCarMode = true,
        fare = zigPointsEarned?.n(),
    )
