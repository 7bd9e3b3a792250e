/*
 * Builds a Koin module that registers each listed use case as a singleton and constructs it from
 * dependencies looked up in the Koin graph. Every constructor also gets the coroutine dispatcher
 * bound under the IO dispatcher qualifier. getUseCaseModule exposes the private module so it can
 * be loaded together with the modules that supply these dependencies and that named dispatcher.
 * Koin resolves a single lazily unless told otherwise, so a missing binding surfaces only when
 * that use case is first requested.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace_data.usecases.user.GetUserProfileUseCase
import com.ralrivio.marketplace_data.usecases.user.SyncUserUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.AddToCartUseCase
import unnamed.ClearCartUseCase
import unnamed.DeleteLocationUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import unnamed.GetLocationCategoriesUseCase
import unnamed.GetLocationDetailUseCase
import unnamed.GetLocationFavouritesUseCase
import unnamed.GetLocationHistoryUseCase
import com.ralrivio.core.shopfront.usecase.GetLocationListUseCase
import unnamed.GetLocationOffersUseCase
import unnamed.GetLocationPhotosUseCase
import unnamed.GetLocationReviewsUseCase
import unnamed.GetLocationSummaryUseCase
import unnamed.GetLocationsUseCase
import unnamed.GetNearbyLocationsUseCase
import unnamed.GetOrderDetailUseCase
import unnamed.GetOrdersUseCase
import unnamed.GetReservationsUseCase
import unnamed.RemoveFromCartUseCase
import unnamed.SaveLocationUseCase
import unnamed.SearchLocationUseCase

/**
 * Kept private so callers reach it only through getUseCaseModule, which keeps one module instance
 * for the whole app.
 */
private val useCaseModule = module {
    // Each untyped get() is resolved from the constructor parameter's type. The dispatcher needs
    // an explicit type and the named qualifier because a plain get() would look for an unqualified
    // CoroutineDispatcher binding, which fails if only the named one is registered.
    single { GetLocationsUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { SaveLocationUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetReservationsUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { DeleteLocationUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationCategoriesUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetCartUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { AddToCartUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { RemoveFromCartUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { ClearCartUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetNearbyLocationsUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationDetailUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    // This constructor takes two graph dependencies before the dispatcher, and each is resolved by
    // its own parameter type; the same holds for the sync use case below.
    single { GetUserProfileUseCase(get(), get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { SyncUserUseCase(get(), get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { SearchLocationUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetOrdersUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    // Comes from a different package than the other location use cases but uses the same
    // repository-plus-IO-dispatcher wiring.
    single { GetLocationListUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationSummaryUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationFavouritesUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationHistoryUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationReviewsUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationPhotosUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetLocationOffersUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
    single { GetOrderDetailUseCase(get(), get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))) }
}

/**
 * Returns the same module object on every call, so loading it twice registers the same definitions
 * again rather than creating a separate copy.
 */
fun getUseCaseModule() = useCaseModule
