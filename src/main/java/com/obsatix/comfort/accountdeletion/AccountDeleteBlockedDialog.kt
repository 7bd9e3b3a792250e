/*
 * Dialog fragment that shows the outstanding fees which block account deletion. onCreate reads an
 * AdditionalFee list from the arguments into outstandingFees. onCreateView then renders that list
 * with Compose, so the arguments must be read before the view is built. Each fee is converted to
 * its UI form with the current context, and closing the dialog dismisses it immediately.
 */
package com.obsatix.comfort.accountdeletion

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.obsatix.comfort.accountdeletion.compose.AccountDeleteBlockedContent
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toUI

class AccountDeleteBlockedDialog : BaseDialogFragment() {

    /**
     * Stays empty when there are no arguments or no list under the key, and the dialog then shows
     * no fee rows.
     */
    private var outstandingFees: List<AdditionalFee> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

            // The typed getter is only used above API 33
            val items = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    OUTSTANDING_FEES_KEY,
                    AdditionalFee::class.java
                )
            } else {
                bundle.getParcelableArrayList<AdditionalFee>(
                    OUTSTANDING_FEES_KEY
                )
            }

            // A missing key returns null, so the empty default is kept instead of being
            // overwritten.
            if (items != null) {
                outstandingFees = items
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AccountDeleteBlockedContent(
                    feeUIs = outstandingFees.map { it.toUI(requireContext()) },
                    onClose = { dismissNow() },
                )
            }
        }
    }

    companion object {
        const val OUTSTANDING_FEES_KEY = "OUTSTANDING_FEES_KEY"
    }
}
