/*
 * Shows a dialog that asks the user to confirm cancelling a trip by swiping a control, or to close
 * it without cancelling. newInstance puts a searching flag into the arguments and attaches a
 * TripCancelBehavior. onCreate reads the flag back, and onCreateView builds a Compose layout whose
 * message text depends on it. A completed swipe calls the behavior's onCancelTrip and then
 * dismisses the dialog, while the close text only dismisses it. Analytics come lazily from the
 * Koin scope, and onDestroy clears the stored behavior.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.fullstory.screen.CancelTripScreenName
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.hostCancelTripCoordinator
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class TripCancelDialog : BaseDialogFragment() {

    /**
     * Resolved from the fragment's Koin scope on first use. That first use is the trackEvent call
     * in onCreateView, so the scope must be able to supply RalriVioAnalytics by then.
     */
    private val ralriVioAnalytics: RalriVioAnalytics by lazy {
        getKoinScope().get<RalriVioAnalytics>()
    }

    companion object {
        /**
         * Argument key that newInstance writes and onCreate reads. Both sides must use this same
         * constant, or the flag silently falls back to false.
         */
        private const val EXTRA_SEARCHING = "EXTRA_SEARCHING"
        /**
         * searching defaults to false. behavior may be null, in which case the property getter
         * falls back to the host coordinator's behavior.
         */
        internal fun newInstance(
            searching: Boolean = false,
            behavior: TripCancelBehavior?
        ): TripCancelDialog {
            val dialog = TripCancelDialog()
                val args = Bundle()
                args.putBoolean(EXTRA_SEARCHING, searching)
                // The listener is held only in this instance field, so an instance the system
                // recreates takes the listener of its host's coordinator. The arguments Bundle
                // carries only the searching flag.
                dialog.behavior = behavior
                dialog.arguments = args
            return dialog
        }

        const val TAG = "TripCancelDialog"
    }

    /**
     * The getter returns the stored field when it is set, and otherwise
     * hostCancelTripCoordinator?.tripCancelBehavior. It is null only when both are absent.
     * Assigning null clears only the field, so a later read can still reach the fallback.
     */
    private var behavior: TripCancelBehavior? = null
        get() = field ?: hostCancelTripCoordinator?.tripCancelBehavior
    /**
     * Selects between the two message layouts. When false, a single cancel message with a test tag
     * is shown.
     */
    private var searching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate. Missing arguments or a missing key both yield false.
        searching = arguments?.getBoolean(EXTRA_SEARCHING) ?: false
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("DesignSystem")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
        // Logs the screen event each time the view is created, so a recreated view logs it again.
        ralriVioAnalytics.trackEvent(CancelTripScreenName)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle owner of the view tree is destroyed,
            // instead of when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(
                    modifier = Modifier
                        .padding(MaterialTheme.spacing.medium)
                        .fillMaxWidth()
                        .fsUnmask(),
                    shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                    color = CdgZigColor.color17
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When true, a title and subtitle from the search strings are shown. When
                        // false, one message is shown.
                        if (searching) {
                            Text(
                                text = stringResource(R.string.advance_trip_search_cancel_dialog_message_title),
                                color = CdgZigColor.color10,
                                textAlign = TextAlign.Center,
                                style = CdgZigTextStyle.titleLarge,
                            )
                            CdgZigSpacer(height = MaterialTheme.spacing.large)
                            Text(
                                text = stringResource(R.string.advance_trip_search_cancel_dialog_message_subtitle),
                                color = CdgZigColor.color15,
                                textAlign = TextAlign.Center,
                                style = CdgZigTextStyle.bodyMedium,
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.trip_cancel_dialog_message),
                                modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_cancel_trip_message)),
                                color = CdgZigColor.color10,
                                textAlign = TextAlign.Center,
                                style = CdgZigTextStyle.bodyLargeSemiBold,
                            )
                        }
                        // onSwipeProgress receives the progress value and a completed flag. It
                        // logs every call but acts only when completed is true.
                        CdgSwipeToAction(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth()
                                .height(64.dp)
                                .testIdTag(stringResource(R.string.test_id_btn_cancel_trip_slider)),
                            style = CdgSwipeToActionStyle(
                                progressBackgroundColor = CdgZigColor.color17,
                                swipeBackgroundColor = CdgZigColor.color20,
                                borderColor = CdgZigColor.color17,
                                radius = MaterialTheme.spacing.small,
                                borderWidth = 1.dp,
                                swiperContentBorderColor = CdgZigColor.color20,
                                swiperContentStrokeWidth = 1.dp,
                                swiperContentIconPadding = 60.dp
                            ),
                            mode = SwipeOnActionForContentMode.COVER_AND_FADE,
                            swipeOnActionForContent = AnnotatedString(stringResource(R.string.trip_cancel_slider_button_text)),
                            swipeOnActionForContentStyle = CdgZigTextStyle.titleLarge.copy(
                                color = CdgZigColor.color20
                            ),
                            swiperContentIcon = R.drawable.cdg_ic_double_right_red,
                            onSwipeProgress = { value, completed ->
                                Timber.d("progress :: $value . . . $completed")
                                if (completed) {
                                    // The listener is notified before dismissing. If no behavior
                                    // is found, a completed swipe only closes the dialog.
                                    behavior?.onCancelTrip()
                                    // Runs after the listener call. If onCancelTrip throws, this
                                    // dismiss is never reached.
                                    dismiss()
                                }
                            },
                        )
                        // The gap is the large spacing plus the small spacing, added as Dp values.
                        CdgZigSpacer(height = MaterialTheme.spacing.large + MaterialTheme.spacing.small)
                        // This close text only dismisses the dialog, without calling the behavior,
                        // so no cancellation is reported.
                        Text(
                            text = stringResource(R.string.dialog_button_close),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testIdTag(stringResource(R.string.test_id_btn_cancel_trip))
                                .clickableWithEffect {
                                    dismiss()
                                },
                            color = CdgZigColor.color02,
                            textAlign = TextAlign.Center,
                            style = CdgZigTextStyle.subtitleLarge,
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops the listener reference so the destroyed dialog no longer holds it.
        behavior = null
        super.onDestroy()
    }
}
