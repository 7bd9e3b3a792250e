/*
 * Draws a trip details screen from an observed TripDetailViewState: a header, a body picked by the
 * current state, and a bottom bar with send-receipt and report buttons. TripDetailScreenContent
 * remembers the FAQ url, the terms url and the last trip detail shown, so a later FareTermsUrl
 * state only updates the terms link while the earlier trip stays on screen. The body stores the
 * View it finds through LocalView, and the send-receipt action hands that View out; the report
 * action hands out the FAQ url taken from the last trip detail. Rating a driver turns the shown
 * detail into a RatingDetailsEntity through a private extension.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlannerWithOutEdit
import com.ralrivio.accompanist.designsystem.component.cdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.component.outlineButton
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_data.local.entities.RatingDetailsEntity
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.custom.compose.AndroidView
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppLogger
import unnamed.JourneyPlannerLabels
import unnamed.PageHeaderColors
import unnamed.TripDetailViewState
import unnamed.backgroundSurfacePage
import unnamed.borderColor
import unnamed.showSnackbar

/**
 * Two stacked full-width buttons under a divider. The send button has only top and side padding,
 * while the report button is padded on all sides, so there is one regular spacing unit between
 * them and one below the report button.
 */
@Composable
fun BottomBar(
    onSendReceipt: () -> Unit,
    onReport: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        color = Color.White,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Divider()
            filledButton(
                onClick = onSendReceipt,
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.cdgZigSpacing.regular,
                        end = MaterialTheme.cdgZigSpacing.regular,
                        top = MaterialTheme.cdgZigSpacing.regular
                    )
                    .height(56.dp)
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_trip_details__send_receipt_button__btn)),
                buttonType = ButtonTypes.LIGHT_BLUE,
                content = { sendReceiptText() }
            )
            // The border comes from the modifier, with 8dp rounded corners, and is drawn on top of
            // the button's own colors.
            outlineButton(
                onClick = onReport,
                modifier = Modifier
                    .padding(MaterialTheme.cdgZigSpacing.regular)
                    .height(56.dp)
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_trip_details__report_button__btn)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.backgroundPrimary,
                    contentColor = AppColors.backgroundPrimary,
                    disabledBackgroundColor = AppColors.backgroundDisabled,
                    disabledContentColor = AppColors.contentDisabled
                ),
                content = { reportIssueText() }
            )

        }

    }
}


/**
 * A progress spinner centred in all the space it is given, used as the whole body while the state
 * is Loading.
 */
@Composable
private fun LoadingView(){
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}


/**
 * Fills the entity's constructor by position, so this argument order must match the constructor's
 * parameter order. The two literal values 0f and true are the same for every trip. paymentMode is
 * parsed as a Double: "12.5" becomes 12.5, while a non-numeric text or a null paymentMode gives
 * null.
 */
private fun TripDetailViewState.TripDetail.toRatingDetailsEntity(refId: String) = RatingDetailsEntity(
    refId,
    date,
    uuid,
    contactNumber,
    startingLatLng,
    endingLatLng,
    startingLocation,
    0f,
    email,
    startTime,
    endTime,
    taxFare,
    address,
    phone,
    platNumber,
    driverImage,
    driverPhone,
    preEsIn,
    preEstimatedFare,
    isDirectVan,
    isXLVehicle,
    isTTVehicle,
    true,
    paymentMode?.toDoubleOrNull()
)



/**
 * Builds the whole screen from state, which is read once per composition of the scaffold slots.
 * refId is passed only into the rating entity, and driverPhotoUrl only into DetailContent.
 */
@Composable
fun TripDetailScreenContent(
    state: State<TripDetailViewState?>,
    refId: String,
    driverPhotoUrl: String,
    toRateDriver: (RatingDetailsEntity) -> Unit,
    toLandingZigRewards: () -> Unit,
    onBack: () -> Unit,
    sendReceiptEmail: (View) -> Unit,
    onReport: (faqUrl: String?) -> Unit,
    onTAndCClick: (url: String) -> Unit,
) {
    // View of the trip details content, handed to sendReceiptEmail
    var view: View? = null
    // Not saved across activity recreation. It is set from each TripDetail that is drawn, and the
    // report button reads it, so it stays null until a detail has been shown.
    val faqUrl = remember {
        mutableStateOf<String?>(null)
    }
    // Kept across recreation through rememberSaveable. It starts empty and is overwritten by every
    // FareTermsUrl state, whether or not a trip is on screen.
    val tAndCUrl = rememberSaveable {
        mutableStateOf<String>("")
    }
    // Last trip detail shown, kept on screen when a terms url state follows it.
    val lastTripDetail = remember {
        // Lets a FareTermsUrl state redraw the previous trip instead of leaving the body blank.
        mutableStateOf<TripDetailViewState.TripDetail?>(null)
    }

    // The top bar is always shown with a back action. The bottom and content slots both branch on
    // state.value.
    Scaffold(
        topBar = {
            cdgZigSubpagesHeader(
                modifier = Modifier
                    .fillMaxWidth(),
                title = stringResource(id = R.string.trip_details__header__txt),
                color = PageHeaderColors(AppColors.backgroundPrimary, AppColors.contentPrimary),
                showBack = true,
                onBack = onBack,
                testTag = stringResource(R.string.test_trip_details__header__txt),
                subtitle = stringResource(R.string.test_trip_details__sub__header__txt)
            )
        },
        bottomBar = {
            if (state.value is TripDetailViewState.Loading) { } else {
                // Does nothing until the body has drawn a TripDetail and set view. view is a plain
                // local, so after this function runs again it is null until the body sets it
                // again.
                val sendEmail: () -> Unit = {
                    view?.apply {
                        sendReceiptEmail(this)
                    }
                }
                // Left out only while the state is Loading. It still shows for Empty, null,
                // EmailFetched and FareTermsUrl states.
                BottomBar(
                    sendEmail,
                    { onReport(faqUrl.value) },
                )
            }

        },
        backgroundColor = backgroundSurfacePage,
        content = { paddingValues ->
            AppLogger.log("value is  :: ${state.value.toString()}")
            val current = state.value
            if (current is TripDetailViewState.FareTermsUrl) tAndCUrl.value = current.url ?: ""
            when (val value = if (current is TripDetailViewState.FareTermsUrl) lastTripDetail.value ?: current else current) {
                is TripDetailViewState.FareTermsUrl -> {
                    // This branch is reached only when a FareTermsUrl arrives before any
                    // TripDetail has been drawn, and it then draws nothing. If TripDetail A was
                    // drawn first and FareTermsUrl("u") follows, the when subject resolves to A,
                    // so A is drawn again with "u" as its terms link.
                    tAndCUrl.value = value.url ?: ""
                }

                // Takes the whole content area, with no trip detail underneath.
                TripDetailViewState.Loading -> {
                    LoadingView()
                }

                is TripDetailViewState.EmailFetched -> {
                    // Called straight from composition, so it runs again on every recomposition
                    // while the state stays EmailFetched. value.extra is passed as a one-item
                    // list.
                    showSnackbar(
                        LocalContext.current,
                        stringResource(R.string.trip_details__success_title__txt),
                        value.email,
                        null,
                        listOf(
                            value.extra
                        )
                    )
                }

                is TripDetailViewState.TripDetail -> {
                    AppLogger.log("TripDetails :: ${state.value.toString()}")

                    // These two writes feed the report button and any later FareTermsUrl state.
                    faqUrl.value = value.url
                    lastTripDetail.value = value

                    // The scaffold padding is applied here, once, around the scrolling column.
                    AndroidView(
                        modifier = Modifier
                            .padding(paddingValues),
                        content = {
                            Column(
                                modifier = Modifier
                                    .background(AppColors.surface)
                                    .verticalScroll(rememberScrollState())
                            ) {
                                // This is the View that sendEmail passes to sendReceiptEmail.
                                view = LocalView.current

                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    // The trip name is centred in its own padded row, in bold h6.
                                    Text(
                                        text = value.name,
                                        modifier = Modifier.testIdTag(
                                            stringResource(R.string.test_trip_details__trip_name_cabLbl__txt)
                                        ),
                                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
                                    )
                                }

                                // shown only when both email and phone are present
                                if (value.email.isNotEmpty() && value.phone.isNotEmpty()) {
                                    // When the address is not blank, it goes on a second line
                                    // under the email, joined with the system line separator;
                                    // otherwise the email is used alone.
                                    val first = if (value.address.isNotBlank()) {
                                        value.email + System.getProperty("line.separator") + value.address
                                    } else value.email

                                    // With preEsIn "X" and phone "P", second is "X" and third is
                                    // "P". With preEsIn empty, second is "P" and third is null, so
                                    // the phone is never shown twice.
                                    CdgZigJourneyPlannerWithOutEdit(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp)
                                            .wrapContentHeight(),
                                        first = first,
                                        second = value.preEsIn.ifEmpty { value.phone },
                                        third = if (value.preEsIn.isEmpty()) null else value.phone,
                                        labels = JourneyPlannerLabels(
                                            stringResource(R.string.test_trip_details__trip_contact_title__txt),
                                            stringResource(R.string.test_trip_details__trip_contact_details__txt),
                                            stringResource(R.string.test_trip_details__trip_contact_address__txt),
                                            stringResource(R.string.test_trip_details__trip_contact_duplicate__txt),
                                            stringResource(R.string.test_trip_details__trip_contact_email__txt)
                                        )
                                    )
                                }

                                // Gets empty padding because the enclosing AndroidView already
                                // applies the scaffold padding. Reading tAndCUrl.value here makes
                                // the detail recompose when a new terms url arrives. The rating
                                // callback builds the entity from this same detail and refId.
                                DetailContent(
                                    value,
                                    driverPhotoUrl,
                                    tAndCUrl.value,
                                    PaddingValues(),
                                    {
                                        toRateDriver(value.toRatingDetailsEntity(refId))
                                    },
                                    { toLandingZigRewards() },
                                    onTAndCClick
                                )

                            }
                        })
                }

                is TripDetailViewState.Empty -> {

                }

                // Null, Empty and any other state draw no body, but the bottom bar is still shown
                // for them.
                null -> {

                }

                else -> {

                }
            }
        }
    )

}
