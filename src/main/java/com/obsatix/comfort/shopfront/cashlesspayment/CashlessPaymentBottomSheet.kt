/*
 * Shows a bottom sheet offering to add a cashless payment method now or later. Each button logs an
 * analytics event, tells the optional listener and closes the sheet. The add path then opens the
 * manage-payment screen, naming this sheet as its source. Callbacks reach the listener only if
 * setListener ran before the user acts.
 */
package com.obsatix.comfort.shopfront.cashlesspayment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.analytics.fullstory.EventAddCashlessPayment
import com.ralrivio.analytics.fullstory.EventAddCashlessPaymentLater
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import org.koin.android.ext.android.inject

class CashlessPaymentBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Plain field, so it stays null until setListener runs; a recreated fragment starts with it
     * null again.
     */
    private var listener: CashlessPaymentEventListener? = null
    private val analytics by inject<RalriVioAnalytics>()
    private val navigator by inject<GlobalNavigator>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so the
            // content follows the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    // In both callbacks, tracking and the listener call happen before dismiss();
                    // navigation happens only after dismissing.
                    CashlessPaymentBottomSheetContent(
                        onLaterClicked = {
                            analytics.trackEvent(EventAddCashlessPaymentLater)
                            listener?.onLaterClicked()
                            dismiss()
                        },
                        onAddPaymentClicked = {
                            analytics.trackEvent(EventAddCashlessPayment)
                            listener?.onDismissed()
                            dismiss()
                            navigator.toManagePayment(
                                ManagePaymentArgs(rootSourceScreen = ManagePaymentRootSourceType.CASHLESS_PAYMENT_SCREEN)
                            )
                        }
                    )
                }
            }
        }
    }

    fun setListener(listener: CashlessPaymentEventListener){
        this.listener = listener
    }

    companion object {}

    /**
     * Runs on back press or an outside tap, not on the dismiss() calls above; super runs first,
     * then the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onAddPaymentClicked()
    }
}
