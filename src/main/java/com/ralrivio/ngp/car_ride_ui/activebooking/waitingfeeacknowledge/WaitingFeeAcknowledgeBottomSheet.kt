/*
 * Shows a bottom sheet that reports a waiting time and fee, possibly waived, and closes on a tap
 * or by itself after seven seconds. newInstance packs the three values into the fragment
 * arguments, onCreate copies them into fields, and ScreenContent passes those fields to the
 * composable content. onViewCreated then starts the timer that closes the sheet.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.waitingfeeacknowledge

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.BaseComposeBottomSheetDialogFragment
import com.ralrivio.core.utils.viewScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitingFeeAcknowledgeBottomSheet : BaseComposeBottomSheetDialogFragment() {

    companion object {
        const val TAG = "WaitingFeeAcknowledgeBottomSheet"
        private const val AUTO_DISMISS_DELAY_MS = 7000L
        private const val WAITING_TIME = "WAITING_TIME"
        private const val WAITING_FEE = "WAITING_FEE"
        private const val IS_WAIVED = "IS_WAIVED"

        /**
         * The values go into the arguments bundle, which the platform keeps when it recreates the
         * fragment, so onCreate can read them again.
         */
        internal fun newInstance(
            waitingTime: Int = 0,
            waitingFee: Double = 0.0,
            isWaived: Boolean = false
        ): BaseBottomSheetDialogFragment {
            val bottomSheet = WaitingFeeAcknowledgeBottomSheet()
            val bundle = Bundle()
            bundle.putInt(WAITING_TIME, waitingTime)
            bundle.putDouble(WAITING_FEE, waitingFee)
            bundle.putBoolean(IS_WAIVED, isWaived)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    private var waitingTime: Int = 0
    private var waitingFee: Double = 0.0
    private var isWaived: Boolean = false

    @Composable
    override fun ScreenContent() {
        // Passing dismiss as the click handler lets a tap close the sheet before the timer runs
        // out.
        WaitingFeeAcknowledgeContent(
            time = waitingTime,
            fee = waitingFee,
            waived = isWaived,
            onClick = ::dismiss
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments set, the fields keep their defaults of 0, 0.0 and false.
        arguments?.let { bundle ->
            waitingTime = bundle.getInt(WAITING_TIME, 0)
            waitingFee = bundle.getDouble(WAITING_FEE, 0.0)
            isWaived = bundle.getBoolean(IS_WAIVED, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Auto-dismiss after 7 seconds
        viewScope().launch {
            delay(AUTO_DISMISS_DELAY_MS)
            try {
                // The state-loss variant avoids the exception a plain dismiss throws once the host
                // has saved its state, for example if the app went to the background during the
                // delay.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
