/*
 * Shows a confirmation dialog for an advance booking, built from the BookingRequest passed in at
 * construction. onCreateView hosts a ComposeView whose Dialog shows a title, a message, the
 * formatted pickup time, a journey card built by JourneyDetails, and two buttons. The view-more
 * button logs two analytics events and then passes the booking's refId to the listener. The
 * dismiss button only notifies the listener. Both buttons then close the fragment, and back
 * presses and outside taps are ignored, so within this UI the buttons are the way to leave.
 */
package com.ralrivio.taxi_ui.booking.advancebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.component.FilledButton
import com.ralrivio.accompanist.designsystem.component.TypedButton
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.automationId
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.util.capitalizeSentence
import com.fullstory.compose.fsUnmask
import org.koin.java.KoinJavaComponent
import org.threeten.bp.format.DateTimeFormatter
import unnamed.AdvanceBookingConfirmedListener
import unnamed.AppEvents
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.CornerShapes
import unnamed.DialogButtonContents
import unnamed.JobNumberEvent
import unnamed.PlannerLabels
import unnamed.RippleStyles
import unnamed.StringResources2
import unnamed.ThemeColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Both constructor values are read while composing and again in the click handlers, so the same
 * booking drives what is shown and what is reported.
 */
class AdvanceBookingConfirmedDialog(private val bookingRequest: BookingRequest, private val listener: AdvanceBookingConfirmedListener) : BaseDialogFragment() {

    /**
     * Koin's inject returns a lazy delegate, so the analytics instance is resolved on first
     * access, which here happens only in onViewMoreClicked.
     */
    val analytics: RalriVioAnalytics by KoinJavaComponent.inject(RalriVioAnalytics::class.java)

    companion object

    @Composable
    private fun JourneyDetails() {
        val intermediateAddress = bookingRequest.intermediateAddressString
        // Display both intermediate and destination address if available
        val displayTwoAddress =
            !intermediateAddress.isNullOrEmpty() && intermediateAddress != "NA"

        val source =
            bookingRequest.pickupAddressString.capitalizeSentence()
        // With an intermediate stop, the pickup slot shows that stop. Otherwise it shows the real
        // destination. For example, with intermediate "NA" the planner shows source and
        // destination only, and the destination slot stays null.
        val pickup = if (displayTwoAddress) {
            bookingRequest.intermediateAddressString?.capitalizeSentence()
        } else {
            bookingRequest.destinationAddressString?.capitalizeSentence()
        }
        // This is non-null only in the three-address case, which leaves the planner's third slot
        // empty for two-stop trips.
        val destination = if (displayTwoAddress) {
            bookingRequest.destinationAddressString?.capitalizeSentence()
        } else null

        val sourceDesc = StringResources2.string(AppStringIds.journeyPlannerSourceDescription)
        val pickupDesc =
            StringResources2.string(AppStringIds.journeyPlannerPickupDescription)
        val destinationDesc =
            StringResources2.string(AppStringIds.journeyPlannerDestinationDescription)


        // PlannerLabels takes its arguments by position: three labels followed by three
        // descriptions, each in source, pickup, destination order, so reordering them would swap
        // the text between slots.
        CdgZigJourneyPlanner(
            source = source,
            pickup = pickup,
            destination = destination,
            labels = PlannerLabels(
                StringResources2.string(AppStringIds.journeyPlannerSourceLabel),
                StringResources2.string(AppStringIds.journeyPlannerPickupLabel),
                StringResources2.string(AppStringIds.journeyPlannerDestinationLabel),
                sourceDesc,
                pickupDesc,
                destinationDesc
            )
        )
    }

    /**
     * Returns a ComposeView instead of an inflated layout. The composable Dialog below is what
     * actually appears on screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // onDismissRequest does nothing and both dismiss properties are false, so the only
                // exits are the two button handlers. usePlatformDefaultWidth is off so the
                // Surface's own padding and fillMaxWidth decide the width.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    ),
                ) {
                    // fsUnmask marks this whole subtree as unmasked for the FullStory capture
                    // library imported above.
                    Surface(
                        modifier = Modifier
                            .padding(AppTheme.spacing.medium)
                            .fillMaxWidth()
                            .fsUnmask(),
                        shape = CornerShapes.rounded(AppTheme.spacing.medium),
                        color = ThemeColors.background
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.spacing.medium, vertical = 24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Inside apply, context is the ComposeView's context, which is used to
                            // resolve the automation id strings for each element.
                            Text(
                                text = StringResources2.string(AppStringIds.advanceBookingConfirmedTitle),
                                modifier = Modifier
                                    .align(Alignment.Start)
                                    .automationId(context.getString(AppStringIds.advanceBookingConfirmedTitleId)),
                                color = ThemeColors.textPrimary,
                                style = TypographyTokens.title
                            )

                            Text(
                                text = StringResources2.string(AppStringIds.advanceBookingConfirmedMessage),
                                modifier = Modifier
                                    .padding(top = AppTheme.spacing.large)
                                    .automationId(context.getString(AppStringIds.advanceBookingConfirmedMessageId)),
                                color = ThemeColors.textPrimary,
                                style = TypographyTokens.body
                            )

                            // advancePickupTime must match this pattern exactly. Z expects an
                            // offset without a colon, such as +0800, and any other shape makes
                            // parse throw while composing.
                            val advanceTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                                .parse(bookingRequest.advancePickupTime)
                            // The parsed fields are printed as they are, with no conversion to the
                            // device's zone, and seconds and offset are dropped. For example,
                            // 09:30:00+0800 displays as 09:30 with the day, abbreviated month and
                            // year in front.
                            val advanceTimeDisplay = StringResources2.formattedString(
                                AppStringIds.advanceBookingConfirmedPickupTime, DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm")
                                    .format(advanceTime)
                            )
                            Text(
                                text = advanceTimeDisplay,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = AppTheme.spacing.medium)
                                    .automationId(context.getString(AppStringIds.advanceBookingConfirmedPickupTimeId)),
                                color = ThemeColors.textPrimary,
                                style = TypographyTokens.subtitle
                            )

                            // The card gives the journey planner a raised panel with an 8dp shadow
                            // on the same background colour as the dialog.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = AppTheme.spacing.medium),
                                shape = AppTheme.shapes.medium,
                                colors = CardDefaults.cardColors(containerColor = ThemeColors.background),
                                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                            ) {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    JourneyDetails()
                                }
                            }
                            // Opens the booking's fuller details through onViewMoreClicked, which
                            // also records analytics before closing.
                            FilledButton(

                                onClick = { onViewMoreClicked() },
                                modifier = Modifier
                                    .padding(top = AppTheme.spacing.small)
                                    .fillMaxWidth()
                                    .automationId(context.getString(AppStringIds.viewMoreDetailsButtonId)),
                                shape = CornerShapes.rounded(AppTheme.corners.medium),
                                indication = RippleStyles.create(bounded = true, color = ThemeColors.primary),
                                content = DialogButtonContents.viewMoreDetails
                            )
                            // Closes the dialog without any analytics event; only the listener is
                            // told.
                            TypedButton(
                                onClick = { onDismissClicked() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = AppTheme.spacing.medium)
                                    .automationId(context.getString(AppStringIds.dismissButtonId)),
                                type = ButtonTypes.LIGHT_BLUE,
                                content = DialogButtonContents.dismiss
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the generic AppEvents event first, then a JobNumberEvent keyed "jobNumber" with the
     * booking refId. After that it notifies the listener with the same refId and dismisses.
     */
    private fun onViewMoreClicked() {
        analytics.trackEvent(AppEvents)
        analytics.trackEvent(
            JobNumberEvent(
                mapOf(
                    "jobNumber" to bookingRequest.refId,
                )
            )
        )
        // The listener is called before dismiss, so it runs while the fragment is still showing.
        listener.onViewMoreDetails(bookingRequest.refId)
        this.dismiss()
    }

    private fun onDismissClicked() {
        // The listener callback runs before dismiss, matching the order in onViewMoreClicked.
        listener.onDismissAdvanceBookingConfirmedDialog()
        this.dismiss()
    }
}
