/*
 * Registers delegate and mapper implementations in Koin. Each is built with constructor arguments
 * resolved by type through get() and bound to its interface, so consumers can inject either the
 * interface or the concrete class and get the same definition. Every entry except ZigBizDelegate
 * is a single definition, created on first request and then shared app-wide.
 */
package com.obsatix.comfort.di.shopfront

import com.obsatix.comfort.delegate.ActiveBookingsDelegateImpl
import com.obsatix.comfort.delegate.config.AppConfigDelegateImpl
import com.obsatix.comfort.delegate.config.ObserveRemoteConfigDelegateImpl
import com.ralrivio.core.delegate.ActiveBookingsDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.LocationCacheDelegateImpl
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.delegate.config.ObserveRemoteConfigDelegate
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegateImpl
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegateImpl
import com.ralrivio.ngp.car_ride_ui.ridelanding.SavedPlaceUiMapper
import com.ralrivio.ngp.car_ride_ui.ridelanding.SavedPlaceUiMapperImpl
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegateImpl
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegateImpl
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegateImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val getDelegateModule = module {

    // bind adds the interface as a second type of this one definition, so no second instance is
    // created.
    single { LocationCacheDelegateImpl() }
        .bind<LocationCacheDelegate>()

    single { PromoShareDelegateImpl() }
        .bind<PromoShareDelegate>()

    single { SavedPlaceUiMapperImpl() }
        .bind<SavedPlaceUiMapper>()

    single { NTADelegateImpl(get(), get()) }
        .bind<NTADelegate>()

    single {
        // The scope is looked up by the ApplicationScope qualifier, unlike the unqualified
        // dispatcher below. Resolution fails at injection time if nothing is registered under that
        // name.
        ActiveBookingsDelegateImpl(
            getActiveBookingsUseCase = get(),
            coroutineScope = get(named(CoroutinesQualifiers.ApplicationScope)),
            dispatcher = get()
        )
    }.bind<ActiveBookingsDelegate>()

    single { AppConfigDelegateImpl(get(), get()) }
        .bind<AppConfigDelegate>()

    single { ObserveRemoteConfigDelegateImpl(get()) }
        .bind<ObserveRemoteConfigDelegate>()

    single { AirportRideShareDelegateImpl() }
        .bind<AirportRideShareDelegate>()

    factory {
        // factory builds a new instance on every injection, so state held by one consumer's
        // ZigBizDelegate is not seen by another.
        ZigBizDelegateImpl(
            getZigBizGroupsUseCase = get(),
            preAuthZigBizUseCase = get(),
            prefs = get(),
            configRepository = get()
        )
    }.bind<ZigBizDelegate>()

    single {
        // The named arguments only label the parameters. Each get() still resolves by the
        // parameter's type.
        ODRDTripDelegateImpl(
            context = get(),
            authTokenFactory = get(),
            odrdHelper = get(),
            odrdAnalyticsTracker = get()
        )
    }.bind<ODRDTripDelegate>()
}
