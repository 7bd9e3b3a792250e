package com.obsatix.comfort.airporttransfer

import androidx.lifecycle.ViewModel
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import org.koin.dsl.module

/**
 * What the airport transfer screens do (the host implements it; its screens' graphs take it as their navigator):
 * leave the page for the user's payment methods or the shop front; from a booking's detail, open the rewards.
 */
interface AirportTransferActions {
    fun onBackClicked()

    fun openPaymentManager(showPaymentList: Boolean, domain: PaymentDomain?, isSelectable: Boolean, isCancellable: Boolean)

    fun toShopFront()

    fun toRewards()
}

/** The airport transfer host's view model: its [paymentManager]. */
class AirportTransferViewModel(val paymentManager: PaymentManager) : ViewModel() {

    /**
     * Opens the app's payment methods, where a card is chosen for the transfer, and leaves to the shop front, over the
     * app's router: a selectable list opens it to choose a card, which it hands back as the "chosenPayment" result.
     */
    class PaymentManager(private val router: GlobalNavigator) {
        @Suppress("UNUSED_PARAMETER")
        fun open(
            showPaymentList: Boolean,
            domainIgnorePayment: PaymentDomain?,
            isSelectable: Boolean,
            isCancellable: Boolean,
            skipCheckPayment: Boolean,
            screenType: String,
            note: String,
        ) = router.toManagePayment(
            ManagePaymentArgs(screenMode = if (isSelectable) ManagePaymentMode.SELECT else ManagePaymentMode.MANAGE),
        )

        fun toShopFront() = router.toShopFront()
    }
}

/** The airport transfer host's Koin definitions. */
val airportTransferModule = module {
    factory { AirportTransferViewModel(AirportTransferViewModel.PaymentManager(get())) }
}
