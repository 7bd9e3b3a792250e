/*
 * Registers the marketplace's shared settings stores as singletons and its use cases as factories
 * in one Koin module, so each use case a caller injects is built fresh from whatever bindings the
 * loaded modules provide. Koin builds nothing here until a definition is first resolved, so the
 * order of lines in this block does not matter for resolution. A binding that is missing only
 * fails when a use case needing it is requested, not when the module loads.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.marketplace_data.usecases.favourite.AddToFavouritesUseCase
import com.ralrivio.marketplace_data.usecases.favourite.GetFavouritesUseCase
import com.ralrivio.marketplace_data.usecases.favourite.RemoveFromFavouritesUseCase
import androidx.preference.PreferenceManager
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace.data.ConfigRepository2
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.usecases.SharedPreferenceStorage
import com.ralrivio.marketplace_data.usecases.feature.BannersUseCase
import com.ralrivio.marketplace_data.usecases.feature.GetExploreShowcasesUseCase
import com.ralrivio.marketplace_data.usecases.feature.GetFeatureShowcasesDetailsUseCase
import com.ralrivio.marketplace_data.usecases.feature.GetFeatureShowcasesUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.AllRestaurantsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetFilteredMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetFnbCategoriesUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantDetailsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantListUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetSimilarToMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.MerchantsNearbyUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.ViewedMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetEunoiaPromotionsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetPastOrdersUseCase
import com.ralrivio.marketplace_data.usecases.order.GetPastReservationsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetSingleOrderUseCase
import com.ralrivio.marketplace_data.usecases.order.GetSingleReservationUseCase
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingOrdersUseCase
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingReservationsUseCase
import com.ralrivio.marketplace_data.usecases.order.ManualCompleteOrderUseCase
import com.ralrivio.marketplace_data.usecases.order.OrderByOutletUseCase
import com.ralrivio.marketplace_data.usecases.order.PayWithCardUseCase
import com.ralrivio.marketplace_data.usecases.reservation.CreateBookingUseCase
import com.ralrivio.marketplace_data.usecases.reservation.GetBookingCalendarUseCase
import com.ralrivio.marketplace_data.usecases.reservation.GetBookingTimeslotUseCase
import com.ralrivio.marketplace_data.usecases.reservation.UpdateBookingUseCase
import com.ralrivio.marketplace_data.usecases.search.SearchMerchantUseCase
import com.ralrivio.marketplace_data.usecases.search.SearchOriginalViewUseCase
import com.ralrivio.marketplace_data.usecases.user.GetUserProfileUseCase
import com.ralrivio.marketplace_data.usecases.user.SyncUserUseCase
import com.ralrivio.marketplace_data.usecases.zendesk.GetZendeskCategories
import com.ralrivio.marketplace_data.usecases.zendesk.PostZendeskTicket
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The marketplace's use cases and its device settings. The first commit's use-case module
 * (`getUseCaseModule`) is of another version and its `*UseCaseDefinition` pieces are loaded by no
 * module; this one registers the use cases the marketplace's view models and delegates take, each on
 * the repository its constructor names and the IO dispatcher.
 */
val marketplaceUseCaseModule = module {
    // Both singles call androidContext(), so the Koin start-up must supply an Android context
    // before either is resolved, or resolution throws. Being single, each store is created once
    // per Koin container and shared by every use case and view model that asks for it.
    single<PreferenceStorage> { SharedPreferenceStorage(androidContext()) }
    // The settings the cart resets the picked payment in.
    single { ConfigRepository2(PreferenceManager.getDefaultSharedPreferences(androidContext()), get()) }

    // The definition values passed here are used as the factory lambdas, so their types and
    // dependencies come from where they are declared, not from this block. As factories, each
    // request gets a new instance.
    factory(definition = getMenuListByMerchantUseCaseDefinition)
    factory(definition = getOrderInfoCoroutineUseCaseDefinition)
    factory(definition = saveOrderInfoUseCaseDefinition)
    factory(definition = cancelBookingUseCaseDefinition)
    factory(definition = recentlySearchedLocationUseCaseDefinition)
    factory(definition = autoCompleteLocationUseCaseDefinition)
    factory(definition = getCurrentAddressUseCaseDefinition)
    factory(definition = getPlaceDetailsUseCaseDefinition)

    // In each of these lines, get() resolves the first constructor argument by its declared type,
    // so exactly one binding of that type must exist across the loaded modules. The second
    // argument must use the named IoDispatcher qualifier, because a plain get() would not match a
    // dispatcher that was registered under that name.
    factory { AllRestaurantsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetFilteredMerchantsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetFnbCategoriesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetMerchantDetailsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { AddToFavouritesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { RemoveFromFavouritesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetFavouritesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetMerchantListUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetSimilarToMerchantsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { MerchantsNearbyUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { ViewedMerchantsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { BannersUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetExploreShowcasesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetFeatureShowcasesUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetFeatureShowcasesDetailsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { SearchMerchantUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { SearchOriginalViewUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }

    // The ordering and Zendesk use cases follow the same two-argument shape, so each one's
    // constructor must keep the repository first and the dispatcher second, or the get() calls
    // resolve the wrong types.
    factory { GetEunoiaPromotionsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetPastOrdersUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetPastReservationsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetSingleOrderUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetSingleReservationUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetUpcomingOrdersUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetUpcomingReservationsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { ManualCompleteOrderUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { OrderByOutletUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { PayWithCardUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetZendeskCategories(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { PostZendeskTicket(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }

    // The booking use cases are wired the same way and receive a fresh instance on every
    // injection.
    factory { CreateBookingUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetBookingCalendarUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { GetBookingTimeslotUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { UpdateBookingUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }

    // These two constructors take two type-resolved dependencies before the dispatcher. Each get()
    // is matched by the parameter type at that position, so reordering the constructor parameters
    // needs no change here unless a parameter becomes the dispatcher.
    factory { GetUserProfileUseCase(get(), get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { SyncUserUseCase(get(), get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
}
