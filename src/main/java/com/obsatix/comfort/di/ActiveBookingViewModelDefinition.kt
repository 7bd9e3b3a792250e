/*
 * Builds an ActiveBookingViewModel for Koin by resolving each of its fifteen constructor
 * dependencies from the calling scope by type alone. The object keeps no state, so how long each
 * dependency lives and whether it is shared is decided by the definitions that supply those types.
 */
package com.obsatix.comfort.di

import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.taxi_ui.activebooking.ActiveBookingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ActiveRideRepository
import unnamed.AppConfig
import unnamed.FeatureFlags
import unnamed.LocationRepository
import unnamed.PaymentRepository
import unnamed.PreferenceStorage
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import unnamed.ReceiptRepository
import unnamed.RideRepository
import unnamed.SessionStore
import unnamed.SettingsRepository
import unnamed.UserRepository
import unnamed.ShopFrontLocationDelegate

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives this object the same shape as a Koin
 * definition lambda with a Scope receiver, so it can be passed to a module declaration in place of
 * one.
 */
object ActiveBookingViewModelDefinition : Function2<Scope, ParametersHolder, ActiveBookingViewModel> {
    /**
     * Arguments are positional and must follow the constructor's order. Every lookup passes a null
     * qualifier and null parameters, so the incoming parameters are ignored, and a type with no
     * definition makes Koin throw when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActiveBookingViewModel = ActiveBookingViewModel(
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ActiveRideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = PromoRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ReceiptRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = LocationRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = PreferenceStorage::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = SettingsRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = CoroutineDispatcher::class),
        scope.get(qualifier = null, parameters = null, clazz = AppConfig::class),
        scope.get(qualifier = null, parameters = null, clazz = GetRecommendedDealsUseCase::class),
        scope.get(qualifier = null, parameters = null, clazz = ShopFrontLocationDelegate::class),
        scope.get(qualifier = null, parameters = null, clazz = FeatureFlags::class),
        scope.get(qualifier = null, parameters = null, clazz = PaymentRepository::class)
    )
}
