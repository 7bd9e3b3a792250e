/*
 * Wires the app's dependency graph for Koin by mapping domain repository interfaces to their
 * data-layer implementations and registering each use-case class. Each `get()` is resolved at
 * request time by the constructor parameter's type from whichever modules are loaded. Repositories
 * and interactors are factories, so each injection builds a fresh object graph. The only shared
 * state is one `AppDispatchers` instance, which every consumer of that type receives.
 */
package com.ralrivio.cdg_comfortconnect.di

import com.ralrivio.cdg_comfortconnect.data.repository.AddOnRepositoryImpl
import com.ralrivio.cdg_comfortconnect.data.repository.BookingFormRepositoryImpl
import com.ralrivio.cdg_comfortconnect.data.repository.BookingRepository
import com.ralrivio.cdg_comfortconnect.data.repository.ConfigRepositoryImpl
import com.ralrivio.cdg_comfortconnect.data.repository.FleetsRepositoryImpl
import com.ralrivio.cdg_comfortconnect.data.repository.PolicyRepositoryImpl
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.CancelBooking
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.GetBookingDetail
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.GetBookings
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.GetAddons
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.SaveAddons
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.GetFleets
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.SaveFleets
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.StartBookingSession
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.SubmitBookingSession
import com.ralrivio.cdg_comfortconnect.domain.interactor.misc.GetConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.interactor.misc.GetPolicy
import com.ralrivio.cdg_comfortconnect.domain.interactor.promo.ApplyPromoCode
import com.ralrivio.cdg_comfortconnect.domain.interactor.promo.RemovePromoCode
import com.ralrivio.cdg_comfortconnect.domain.interactor.recent.GetRecentLocation
import com.ralrivio.cdg_comfortconnect.domain.interactor.tnc.GetBookingPolicy
import org.koin.dsl.module
import com.ralrivio.cdg_comfortconnect.domain.repository.AddOnRepository
import com.ralrivio.cdg_comfortconnect.domain.model.AppDispatchers
import com.ralrivio.cdg_comfortconnect.domain.repository.BookingFormRepository
import com.ralrivio.cdg_comfortconnect.domain.repository.CcBookingRepository as BookingGateway
import com.ralrivio.cdg_comfortconnect.domain.interactor.recent.ClearRecentLocations
import com.ralrivio.cdg_comfortconnect.domain.repository.ConfigRepository
import kotlinx.coroutines.Dispatchers
import com.ralrivio.cdg_comfortconnect.domain.repository.FleetsRepository
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.GetBookingSession as GetBookingForm
import com.ralrivio.cdg_comfortconnect.data.local.LocalDataSource
import com.ralrivio.cdg_comfortconnect.data.local.LocalDataSourceImpl
import com.ralrivio.cdg_comfortconnect.domain.repository.PolicyRepository
import com.ralrivio.cdg_comfortconnect.domain.repository.PromoRepository
import com.ralrivio.cdg_comfortconnect.data.repository.PromoRepositoryImpl
import com.ralrivio.cdg_comfortconnect.domain.repository.RecentRepository
import com.ralrivio.cdg_comfortconnect.data.repository.RecentRepositoryImpl
import com.ralrivio.cdg_comfortconnect.domain.interactor.recent.SaveRecentLocations
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.ValidateBookingForm

/**
 * Every binding here is a `factory`, so even `LocalDataSourceImpl` is created anew for each
 * repository that asks for it. Two repositories never share a local data source through this
 * module.
 */
val repositoryModule = module {
    // The explicit `get<LocalDataSource>()` resolves to the same binding that plain `get()` would
    // infer from the constructor parameter.
    factory<RecentRepository> {
        RecentRepositoryImpl(get<LocalDataSource>())
    }

    // `BookingGateway` is an import alias, so the binding key is `CcBookingRepository`, and
    // consumers must request that interface type.
    factory<BookingGateway> {
        BookingRepository(get())
    }

    // Both arguments are resolved by the constructor's parameter types. A missing binding for
    // either fails only when this factory is first invoked.
    factory<BookingFormRepository> {
        BookingFormRepositoryImpl(get(), get())
    }

    factory<AddOnRepository> {
        AddOnRepositoryImpl(get(), get())
    }

    factory<FleetsRepository> {
        FleetsRepositoryImpl(get())
    }

    factory<PolicyRepository> {
        PolicyRepositoryImpl(get())
    }

    factory<ConfigRepository> {
        ConfigRepositoryImpl(get())
    }

    factory<PromoRepository> {
        PromoRepositoryImpl(get())
    }

    // This is declared after `RecentRepositoryImpl` uses it, which works because Koin looks up
    // definitions lazily when a dependency is requested, not in declaration order.
    factory<LocalDataSource> {
        LocalDataSourceImpl()
    }
}

/* ==========================
 *        Interactors
 * ========================== */
val interactorModule = module {
    // App dispatchers
    single { createDispatchers() }

    // Booking
    factory { GetBookings(get(), get()) }

    // Recent
    factory { SaveRecentLocations(get(), get()) }
    // Interactors are factories, so each injection point gets its own instance. The dispatchers
    // argument, if requested, is the one shared singleton.
    factory { ClearRecentLocations(get(), get()) }

    // Booking
    factory { CancelBooking(get(), get()) }
    factory { GetBookingDetail(get(), get()) }

    // Form & misc
    factory { GetAddons(get(), get()) }
    factory { SaveAddons(get(), get()) }
    factory { SaveFleets(get(), get()) }
    factory { GetFleets(get(), get()) }
    // `GetBookingForm` aliases `GetBookingSession`, so this definition is registered under
    // `GetBookingSession` and must be requested by that name.
    factory { GetBookingForm(get(), get()) }
    factory { ValidateBookingForm(get(), get()) }
    factory { GetConfigDetail(get(), get()) }
    factory { GetPolicy(get(), get()) }

    // Promo
    factory { ApplyPromoCode(get(), get()) }
    factory { RemovePromoCode(get(), get()) }

    // Session
    factory { StartBookingSession(get(), get()) }
    factory { SubmitBookingSession(get(), get()) }

    // Recent
    factory { GetRecentLocation(get(), get()) }

    // Policy
    factory { GetBookingPolicy(get()) }
}

/**
 * The arguments are passed in the order IO, Default, Main.immediate. `Main.immediate` runs work
 * right away, without re-dispatching, when already on the main thread. Because this is called from
 * a `single`, these three dispatchers are bundled once on first request.
 */
fun createDispatchers(): AppDispatchers =
    AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main.immediate)
