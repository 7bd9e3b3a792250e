/*
 * Shows one snackbar on the shared host for the current shopfront snackbar state, with content,
 * styling and duration chosen per state variant. Each call first dismisses what the host shows,
 * reads the state once and branches on its type. Most branches wait on showSnackbar inside this
 * call, while the outstanding-fee branch launches into the composition scope and returns at once.
 * The visibility flag is only cleared here, never set.
 */
package com.obsatix.comfort.shopfront.home

import android.content.Context
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.state.SnackBarUIState
import com.obsatix.comfort.util.extension.toSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackBarDuration
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.util.CurrencyHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShopfrontSnackbarDisplay(
  private val hostState: CdgZigSnackbarHostState,
  private val fragment: ShopfrontFragment,
  private val composeScope: CoroutineScope,
  private val isVisible: MutableState<Boolean>,
  private val snackBarState: State<SnackBarUIState>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Dismissing first clears any snackbar still on screen before the new state is handled, so for
    // Hidden this dismissal is what removes it.
    hostState.currentData?.dismiss()
    // The local name shadows the State field, so inside this when it means the value just read;
    // the field itself is reached through the qualified this.
    when (val snackBarState: SnackBarUIState =
      ShopfrontFragment.toSnackBarState(snackBarState)) {
      is SnackBarUIState.ActiveBookingSnackBar -> {
        val detail = snackBarState.detail
        val context: Context = fragment.requireContext()
        val snackBarData: CdgZigSnackbarData? =
          detail.toSnackbarData(context, snackBarState.tripState)
        // toSnackbarData may return null, and in that case the flag is cleared and nothing is
        // shown.
        if (snackBarData == null) {
          isVisible.value = false
        } else {
          // Overrides the converted data with a fixed duration value, priority 1, and marks it
          // important only while a trip state is present.
          val currentSnackBarData =
            snackBarData.copy(
              duration = CdgZigSnackBarDuration(1000L),
              isImportant = snackBarState.tripState != null,
              priority = 1,
            )
          if (currentSnackBarData == null) {
            isVisible.value = false
          } else {
            // The call suspends this invocation; a null result clears the flag, any other result
            // leaves it as it was, and both paths return.
            val result: SnackbarResult? =
              hostState.showSnackbar(currentSnackBarData)
            if (result == null) {
              isVisible.value = false
              return@invoke
            }
            return@invoke
          }
        }
      }
      is SnackBarUIState.OutstandingFeeSnackBar -> {
        // Launched in the composition scope, so invoke returns immediately while the snackbar and
        // its action handling go on in that scope.
        composeScope.launch {
          val snackBarData =
            CdgZigSnackbarData.default().copy(
              title = fragment.getString(R.string.outstanding_fee_due_title),
              message =
                fragment.getString(
                  R.string.outstanding_fee_due_message_x,
                  CurrencyHelper.format(
                    amount =
                      snackBarState.outStandingFee,
                  ),
                ),
            )
          val result = hostState.showSnackbar(snackBarData)
          // On action the state is read again from the field, so the fragment handles whatever
          // state is current then, which may differ from the one shown.
          if (result == SnackbarResult.ActionPerformed) {
            ShopfrontFragment.handleSnackBarFromFragment(
              fragment,
              ShopfrontFragment.toSnackBarState(this@ShopfrontSnackbarDisplay.snackBarState),
            )
          }
        }
      }
      is SnackBarUIState.AutonomousVehicleSnackBar -> {
        // The AV, multiple-bookings, trust-device and email-failure branches build data directly
        // and wait on showSnackbar; their results are not inspected and the flag is left
        // untouched.
        val string: String = fragment.getString(R.string.active_booking_snack_bar_av_ongoing)
        val snackbarData =
          CdgZigSnackbarData(
            message = string,
            duration = CdgZigSnackBarDuration(1000L),
            type = CdgZigSnackbarType.OutStrandingFee,
            icon = R.drawable.cdg_ic_taxi,
          )
        val result: SnackbarResult? =
          hostState.showSnackbar(snackbarData)
      }
      is SnackBarUIState.MultipleInProgressSnackBar -> {
        // The activity count is passed as a string together with the see-all call-to-action text.
        val snackbarData =
          CdgZigSnackbarData(
            message =
              fragment.getString(R.string.active_booking_snack_bar_multiple_in_progress_bookings),
            duration = CdgZigSnackBarDuration(1000L),
            type = CdgZigSnackbarType.MultiActiveBookings,
            cta = fragment.getString(R.string.cta_see_all),
            noOfBookings = snackBarState.noOfActivities.toString(),
          )
        val result: SnackbarResult? =
          hostState.showSnackbar(snackbarData)
      }
      is SnackBarUIState.TrustDeviceSuccessSnackBar -> {
        // Success and failure share this custom palette except for the on-primary color and the
        // icon, and both use the short duration.
        val snackbarData =
          CdgZigSnackbarData(
            message = fragment.getString(R.string.message_snack_bar_trust_device_success),
            duration = CdgZigSnackBarDuration.shortDuration,
            type =
              CdgZigSnackbarType.Custom(
                colorPrimary = CdgZigColor.color27,
                colorOnPrimary = CdgZigColor.color29,
                colorSecondary = CdgZigColor.color17,
                colorOnSecondary = CdgZigColor.color27,
              ),
            icon = R.drawable.ic_check,
          )
        val result: SnackbarResult? =
          hostState.showSnackbar(snackbarData)
      }
      is SnackBarUIState.VerifyEmailFailureSnackBar -> {
        val snackbarData =
          CdgZigSnackbarData(
            message = fragment.getString(R.string.message_snack_bar_verify_email_failure),
            duration = CdgZigSnackBarDuration.shortDuration,
            type =
              CdgZigSnackbarType.Custom(
                colorPrimary = CdgZigColor.color27,
                colorOnPrimary = CdgZigColor.color20,
                colorSecondary = CdgZigColor.color17,
                colorOnSecondary = CdgZigColor.color27,
              ),
            icon = R.drawable.ic_red_cross,
          )
        val result: SnackbarResult? =
          hostState.showSnackbar(snackbarData)
      }
      is SnackBarUIState.Hidden -> {
        // Only the flag is cleared here; the dismissal at the start has already removed any
        // visible snackbar.
        isVisible.value = false
      }
    }
  }
}
