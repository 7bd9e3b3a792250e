/*
 * Shows a non-cancelable dialog, drawn with Compose, with a title, new fee, warning text and icon,
 * and reports the user's choice to the parent fragment manager. newInstance packs these values
 * into the fragment arguments. onCreate reads them back into fields, and onCreateView passes them
 * to PromoRemovedDialogContent along with the accept and cancel callbacks. Each choice logs its
 * own analytics event, posts a fragment result under its own key, and dismisses synchronously.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.ngp.car_ride_ui.R
import org.koin.android.ext.android.inject

class PromoRemovedDialog : BaseDialogFragment() {
    private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics by inject()
    private var title: String = ""
    private var newFee: String = ""
    private var warningContent: String = ""
    /**
     * Stays 0 only when arguments are missing, because newInstance always writes this key.
     */
    private var warningIcon: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString with a default also covers a stored null, so a null warningContent from
        // newInstance becomes "".
        arguments?.let {
            title = it.getString(DIALOG_TITLE_KEY, "")
            newFee = it.getString(DIALOG_NEW_FEE_KEY, "")
            warningContent = it.getString(DIALOG_WARNING_CONTENT_KEY, "")
            warningIcon = it.getInt(DIALOG_WARNING_ICON_KEY, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Runs on every view creation, so a recreated view logs the pop-up again.
        autoApplyPromoAnalytics.trackPromoNoLongerAvailablePopUp()
        // Back press and outside taps cannot close the dialog, so only onAccept and onCancel
        // dismiss it.
        isCancelable = false
        composeView.setContent {
            val dialog = dialog
            PromoRemovedDialogContent(
                dialog,
                title,
                newFee,
                warningContent,
                warningIcon,
                ::onAccept,
                ::onCancel
            )
        }
        return composeView
    }

    private fun onAccept() {
        autoApplyPromoAnalytics.trackPromoNoLongerAvailableAccepted()
        // The result is set before dismissing, and the empty bundle means the key alone carries
        // the answer.
        parentFragmentManager.setFragmentResult(KEY_ACCEPT_PROMO_REMOVED, Bundle.EMPTY)
        dismissNow()
    }

    private fun onCancel() {
        autoApplyPromoAnalytics.trackPromoNoLongerAvailableRejected()
        parentFragmentManager.setFragmentResult(KEY_ACCEPT_PROMO_CANCEL, Bundle.EMPTY)
        dismissNow()
    }

    companion object {

        const val TAG = "PromoRemovedDialog"

        /**
         * Callers register fragment result listeners on these keys to learn which button was
         * pressed.
         */
        const val KEY_ACCEPT_PROMO_REMOVED = "promo_removed_accept"
        const val KEY_ACCEPT_PROMO_CANCEL = "promo_removed_cancel"

        private const val DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY"
        private const val DIALOG_NEW_FEE_KEY = "DIALOG_NEW_FEE_KEY"
        private const val DIALOG_WARNING_CONTENT_KEY = "DIALOG_WARNING_CONTENT_KEY"
        private const val DIALOG_WARNING_ICON_KEY = "DIALOG_WARNING_ICON_KEY"

        fun newInstance(
            title: String,
            newFee: String,
            warningContent: String?,
            @DrawableRes warningIcon: Int = R.drawable.ic_promo_discount
        ): PromoRemovedDialog {
            val promoRemovedDialog = PromoRemovedDialog()

            val args = Bundle().apply {
                putString(DIALOG_TITLE_KEY, title)
                putString(DIALOG_NEW_FEE_KEY, newFee)
                putString(DIALOG_WARNING_CONTENT_KEY, warningContent)
                putInt(DIALOG_WARNING_ICON_KEY, warningIcon)
            }
            promoRemovedDialog.arguments = args
            return promoRemovedDialog
        }
    }
}
