/*
 * Shows a booking confirmation that the user cannot close by tapping outside or pressing back: a
 * DialogFragment whose view is a ComposeView that opens a Compose Dialog around
 * AdvanceBookingConfirmedDialogContent. The top-level factory function puts the booking payload in
 * the fragment arguments and attaches the listener. The fragment reads the payload back, formats
 * its pickup time into a display string, and passes both to the stateless content. The content
 * draws a title, a date row and a two- or three-row journey planner, and its two buttons call
 * lambdas from onCreateView that notify the listener and then dismiss. Analytics and the time
 * formatter come from Koin injection.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.fullstory.EventAJTripDetails
import com.ralrivio.analytics.fullstory.screen.AJTripDetailsScreenName
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.util.extensions.uppercaseAmPm
import com.fullstory.compose.fsUnmask
import org.koin.java.KoinJavaComponent.inject
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlannerWithOutEdit
import com.ralrivio.accompanist.designsystem.component.TestIdCdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.extension.capitalizeSentence
import com.ralrivio.ngp.car_ride_ui.R

class AdvanceBookingConfirmedDialog : BaseDialogFragment() {
  companion object {
    const val TAG = "AdvanceBookingConfirmedDialog"

    /**
     * The getter and the factory both use the same literal string as this constant, so a change to
     * the key must be made in all three places.
     */
    const val KEY_ADV_BOOKING_REQUEST =
        "advance-booking-request"
  }

  /**
   * Koin's inject delegate resolves the instance lazily, on first access, so these need a started
   * Koin container by the time onCreateView runs.
   */
  val analytics: RalriVioAnalytics by inject(RalriVioAnalytics::class.java)
  private val advanceJobAnalytics: AdvanceJobAnalytics by
  inject(AdvanceJobAnalytics::class.java)
  val timeUtils: TimeUtils by inject<TimeUtils>(TimeUtils::class.java)
  /**
   * Held only in this field, not in the arguments, so callbacks reach a listener only when
   * setListener was called on this instance. Every call goes through ?., so a null listener is
   * skipped silently.
   */
  private var listener: AdvanceBookingConfirmedDialogListener? = null

  /**
   * Re-read from arguments on every access. The as? cast yields null when arguments are missing,
   * the key is absent or the stored value has another type.
   */
  val bookingRequest: NgpBookingPayload?
    get() = arguments?.get("advance-booking-request") as?
  NgpBookingPayload

  fun setListener(listener: AdvanceBookingConfirmedDialogListener) {
    this.listener = listener
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Runs each time the view is built, before anything renders, so a recreated fragment sends
    // this event again.
    advanceJobAnalytics.trackCancelAborted()
    // A null pickup time, or a null result from the formatter, becomes an empty string before
    // uppercaseAmPm runs, so the date row shows blank instead of failing.
    val advanceBookingDateStr: String =
        (timeUtils.formatToSGTZone(
            bookingRequest?.advancePickupTime, "dd MMM yyyy, hh:mm a"
        ) ?: "").uppercaseAmPm()

    return ComposeView(requireContext()).apply {
      setContent {
        // The empty onDismissRequest and both dismissOnBackPress and dismissOnClickOutside set to
        // false mean the Compose dialog stays open on back presses and outside taps. It closes
        // only through the two button lambdas calling dismiss(). usePlatformDefaultWidth = false
        // lets the content's fillMaxWidth span the window, minus the Surface padding.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
          dismissOnBackPress = false,
          dismissOnClickOutside = false,
          usePlatformDefaultWidth = false)) {
          // Arguments are positional, so their order must match the content's parameters: payload,
          // view-more lambda, back-to-home lambda, modifier, date string.
          AdvanceBookingConfirmedDialogContent(
              bookingRequest,
              {
                // With a null payload, neither analytics event nor the listener fires, but
                // dismiss() below still runs. The screen-name event is sent before the event
                // carrying the job's refId.
                bookingRequest?.let {
                  analytics.trackEvent(AJTripDetailsScreenName)
                  analytics.trackEvent(EventAJTripDetails(mapOf(
                      "jobNumber" to it.refId)))
                  listener?.onViewMoreDetails()
                }
                dismiss()
              },
              {
                // The listener is notified before the fragment is dismissed. With no listener set,
                // the button only dismisses.
                listener?.onDismissAdvanceBookingConfirmedDialog()
                dismiss()
              },
              Modifier.fsUnmask(),
              advanceBookingDateStr
          )
        }
      }
    }
  }
}

/**
 * This factory shares the class's name, so calls look like constructor calls. bundleOf throws for
 * value types it does not support, so NgpBookingPayload must be a type a Bundle accepts.
 */
fun AdvanceBookingConfirmedDialog(
    bookingRequest: NgpBookingPayload,
    listener: AdvanceBookingConfirmedDialogListener
) = AdvanceBookingConfirmedDialog().apply {
    arguments = bundleOf("advance-booking-request" to bookingRequest)
    setListener(listener)
}

/**
 * Holds no state: everything shown comes from the parameters, and both buttons only invoke the
 * lambdas they are given. This makes it usable from previews without a fragment.
 */
@Composable
fun AdvanceBookingConfirmedDialogContent(
    bookingRequest: NgpBookingPayload?,
    onViewMoreDetails: () -> Unit,
    onBackToHome: () -> Unit,
    modifier: Modifier = Modifier,
    advanceBookingDateStr: String,
) {
    // The outer padding leaves a margin around the card, since the hosting dialog is told not to
    // use the platform width.
    Surface(
        color = CdgZigColor.white,
        modifier = modifier
            .padding(MaterialTheme.spacing.medium)
            .fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.spacing.medium)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the title is centered. The Column aligns every other child to the start.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.advance_booking_confirm_dialog_title),
                style = CdgZigTextStyle.headlineSmall,
                color = CdgZigColorTokens.textGrey
            )
            Text(
                modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                text = stringResource(id = R.string.advance_booking_confirmed_title),
                style = CdgZigTextStyle.labelMedium,
                color = CdgZigColorTokens.textGrey
            )
            // The border and the Card use the same shape, so the stroke follows the rounded
            // corners and does not draw a square outline over them.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium)
                    .border(
                        BorderStroke(1.dp, CdgZigColorTokens.Border),
                        shape = MaterialTheme.shapes.medium
                    ),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(
                    containerColor = CdgZigColor.white
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The grey background is applied before the padding, so it fills the padded
                    // area behind the calendar icon and date.
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(CdgZigColor.greyF7)
                            .padding(MaterialTheme.spacing.medium),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(id = R.drawable.ic_calendar_booking_24),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = MaterialTheme.spacing.small),
                            text = advanceBookingDateStr,
                            style = CdgZigTextStyle.titleLarge,
                            color = CdgZigColorTokens.textGrey
                        )
                    }
                    // An intermediate stop of "NA" means the booking has no extra stop
                    val isMultiStop = bookingRequest?.intermediateAddressString.isNotNullOrEmpty() &&
                            bookingRequest?.intermediateAddressString != "NA"
                    // The orange pin marks an intermediate stop in the second row. A red pin means
                    // that row is the final destination.
                    val imgDestinationLogo = if (isMultiStop) R.drawable.cdg_ic_orange_drop_off_pin else R.drawable.cdg_ic_red_drop_off_pin
                    val origin = bookingRequest?.pickupAddressString?.capitalizeSentence() ?: ""
                    // The second planner row shows the intermediate stop when there is one,
                    // otherwise the destination. For example, with intermediate "Orchard Road" and
                    // destination "Marina Bay Sands", the rows are pickup, Orchard Road, Marina
                    // Bay Sands. With no intermediate stop, or one equal to "NA", the rows are
                    // pickup and Marina Bay Sands.
                    val destination = if (isMultiStop) {
                        bookingRequest?.intermediateAddressString?.capitalizeSentence()
                    } else {
                        // With a null payload, origin is "" and this row falls back to "N/A".
                        bookingRequest?.destinationAddressString?.capitalizeSentence() ?: "N/A"
                    }
                    // The third row exists only for multi-stop bookings. A null value here gives
                    // the planner just two rows.
                    val joinDestination = if (isMultiStop) {
                        bookingRequest?.destinationAddressString?.capitalizeSentence() ?: "N/A"
                    } else {
                        null
                    }
                    // pickUpLocation receives the second row (the intermediate stop or the
                    // destination), and toLocation receives the optional third row. The parameter
                    // names do not match the order of the rows.
                    CdgZigJourneyPlannerWithOutEdit(
                        fromLocation = origin,
                        pickUpLocation = destination,
                        toLocation = joinDestination,
                        firstIconRes = imgDestinationLogo,
                        tags = TestIdCdgZigJourneyPlanner(
                            idTagIconFromLocation = stringResource(id = R.string.test_id_img_pickup_logo),
                            idTagIconToFirstLocation = stringResource(id = R.string.test_id_img_intermediate_destination_logo),
                            idTagIconToSecondLocation = stringResource(id = R.string.test_id_img_destination_logo),
                            idTagTitleFromLocation = stringResource(id = R.string.test_id_lbl_pickup),
                            idTagTitleToFirstLocation = stringResource(id = R.string.test_id_lbl_intermediate_destination),
                            idTagTitleToSecondLocation = stringResource(id = R.string.test_id_lbl_destination)
                        ),
                    )
                }
            }
            // The label is uppercased with the device's default locale at compose time. A tap runs
            // the fragment's view-more lambda, which also dismisses.
            outlinedButton(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.large)
                    .fillMaxWidth(),
                text = {
                    Text(
                        text = stringResource(R.string.button_view_more_details).uppercase(),
                    )
                },
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.blue600
                ),
                shape = RoundedCornerShape(MaterialTheme.corner.small),
                onClick = onViewMoreDetails
            )
            // A tap runs the back-to-home lambda, which notifies the listener and then dismisses.
            filledButtonByType(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = stringResource(R.string.button_back_to_home).uppercase(),
                    )
                },
                onClick = onBackToHome
            )
        }
    }
}

/**
 * Single-stop case: with no intermediate address, the planner shows two rows. The date string is
 * fixed here and is not derived from advancePickupTime.
 */
@Preview
@Composable
private fun AdvanceBookingConfirmedDialogPreview() {
    val sampleBookingPayload: NgpBookingPayload = NgpBookingPayload(
        pickupAddressString = "Changi Airport Terminal 3",
        destinationAddressString = "Marina Bay Sands",
        advancePickupTime = "2024-04-15T07:00:00Z"
    )
    AdvanceBookingConfirmedDialogContent(
        bookingRequest = sampleBookingPayload,
        onViewMoreDetails = {},
        onBackToHome = {},
        advanceBookingDateStr = "15 Apr 2024, 3:00"
    )
}

/**
 * Multi-stop case: the intermediate address gives an orange pin and a three-row planner.
 */
@Preview
@Composable
private fun AdvanceBookingConfirmedDialogMultiStopPreview() {
    val sampleBookingPayload: NgpBookingPayload = NgpBookingPayload(
        pickupAddressString = "Changi Airport Terminal 3",
        destinationAddressString = "Marina Bay Sands",
        advancePickupTime = "2024-04-15T07:00:00Z",
        intermediateAddressString = "Orchard Road"
    )
    AdvanceBookingConfirmedDialogContent(
        bookingRequest = sampleBookingPayload,
        onViewMoreDetails = {},
        onBackToHome = {},
        advanceBookingDateStr = "15 Apr 2024, 3:00"
    )
}
