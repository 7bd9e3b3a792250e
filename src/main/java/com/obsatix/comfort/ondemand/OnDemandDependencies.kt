package com.obsatix.comfort.ondemand

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.on_demand_ui.screen.booking.BookingViewModel
import com.ralrivio.on_demand_ui.screen.bookingdetail.BookingDetailViewModel
import com.ralrivio.core.utils.Qualifiers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** What the on-demand screens leave the feature through. */
fun interface OnDemandDependencies {
    fun navigator(): OnDemandAppNavigator
}

/** The on-demand screens' way out into the app: the payment methods (to choose one) and the shop front. */
interface OnDemandAppNavigator {
    fun openManagePayment(selectedPayment: PaymentDomain?, sourceScreen: String, note: String)

    fun toShopFront()
}

/**
 * The on-demand screens' Koin definitions: their way out over the app's router (its payment screen chooses the card
 * and hands it back as the "chosenPayment" result) and the booking page's and booking detail's view models.
 */
val onDemandModule = module {
    factory<OnDemandDependencies> {
        val router = get<GlobalNavigator>()
        OnDemandDependencies {
            object : OnDemandAppNavigator {
                override fun openManagePayment(selectedPayment: PaymentDomain?, sourceScreen: String, note: String) =
                    router.toManagePayment(
                        ManagePaymentArgs(
                            currentlySelectedPaymentDomain = selectedPayment,
                            rootSourceScreen = ManagePaymentRootSourceType.ON_DEMAND_SCREEN,
                            screenMode = ManagePaymentMode.SELECT,
                        ),
                    )

                override fun toShopFront() = router.toShopFront()
            }
        }
    }
    viewModel { BookingViewModel(get(named(Qualifiers.URL_PROVIDER))) }
    viewModel { BookingDetailViewModel(get(), get(), get()) }
}
