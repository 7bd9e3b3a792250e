package com.obsatix.comfort.airportshuttle

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.router.navigator.BusService
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import org.koin.dsl.module

/** An airport-shuttle event the host tracks. */
typealias ShuttleTrackingEvent = BaseAnalyticsEvent

/** A deals event the host tracks. */
typealias DealTrackingEvent = BaseAnalyticsEvent

/** What the shuttle's host does for the coach booking: open the coach, pay for a booking, track its events. */
interface CoachBookingCallbacks {
    fun openAirportCoach()
    fun trackShuttleEvent(from: ShuttleTrackingEvent)
    fun openCoachBooking(isFirst: Boolean, domain: PaymentDomain?, isSecond: Boolean, isThird: Boolean, rootSourceScreen: String)
}

/** What the shuttle's host does towards the shop front: open deals, track them, go back to the shop front. */
interface ShopFrontCallbacks {
    fun openDeals(key: DealsKey)
    fun trackDealEvent(from: DealTrackingEvent)
    fun toShopFront()
}

/** The bus services' way into the app: a service's host, its payment choice, the shop front. */
interface BusNavigator {
    fun open(service: BusService)
    fun openBooking(service: BusService, isFirst: Boolean, domain: PaymentDomain?, isSecond: Boolean, isThird: Boolean, rootSourceScreen: String)
    fun toShopFront()
}

/** Hands the bus hosts their navigator. */
fun interface CoachRouter {
    fun getBusNavigator(): BusNavigator
}

/**
 * The bus router over the app's router, for the airport shuttle's and the zig-around's hosts: the airport coach opens the
 * shuttle host by its key (the router's key route), another service its service group; a booking opens the payment
 * methods for its service (the app's payment screen takes the card shown and the source).
 */
val airportShuttleHostModule = module {
    factory<CoachRouter> {
        val router = get<GlobalNavigator>()
        CoachRouter {
            object : BusNavigator {
                override fun open(service: BusService) {
                    if (service == BusService.AIRPORT_COACH) router.navigate(AirportShuttleKey.create())
                    else router.toServiceGroup(service.name.lowercase())
                }

                override fun openBooking(service: BusService, isFirst: Boolean, domain: PaymentDomain?, isSecond: Boolean, isThird: Boolean, rootSourceScreen: String) =
                    router.toManagePayment(ManagePaymentArgs(currentlySelectedPaymentDomain = domain,
                        rootSourceScreen = if (service == BusService.AIRPORT_COACH) ManagePaymentRootSourceType.AIRPORT_COACH_SCREEN
                            else ManagePaymentRootSourceType.ZIG_AROUND_SCREEN))

                override fun toShopFront() = router.toShopFront()
            }
        }
    }
}
