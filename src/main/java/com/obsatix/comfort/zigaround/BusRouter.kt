package com.obsatix.comfort.zigaround

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.router.navigator.BusService
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.zig_around_ui.di.zigAroundAppModule
import org.koin.dsl.module

/** The bus hosts' way into the app. */
interface BusRouter {
    val navigator: BusNavigator
}

/** Where a bus host leaves to: a bus service's group, the payment choice, the shop front. */
interface BusNavigator {
    fun navigateTo(service: BusService)

    fun navigateWithPayment(
        service: BusService,
        isRebook: Boolean,
        domain: PaymentDomain?,
        isPreBooked: Boolean,
        isFromDeeplink: Boolean,
        rootSourceScreen: String,
    )

    fun toShopFront()
}

/**
 * The bus router over the app's router: a service opens its service group, the payment choice opens the
 * app's payment methods (which take no source, card or rebooking to leave out).
 */
class BusRouterImpl(private val router: GlobalNavigator) : BusRouter {
    override val navigator: BusNavigator = object : BusNavigator {
        override fun navigateTo(service: BusService) = router.toServiceGroup(service.name.lowercase())

        override fun navigateWithPayment(
            service: BusService,
            isRebook: Boolean,
            domain: PaymentDomain?,
            isPreBooked: Boolean,
            isFromDeeplink: Boolean,
            rootSourceScreen: String,
        ) = router.toManagePayment()

        override fun toShopFront() = router.toShopFront()
    }
}

/** The zig-around host's Koin definitions: its router, and the feature's view models. */
val zigAroundModule = zigAroundAppModule + module {
    factory<BusRouter> { BusRouterImpl(get()) }
}
