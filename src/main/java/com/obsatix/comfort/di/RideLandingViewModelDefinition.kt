/*
 * Assembles a RideLandingViewModel for Koin by pulling fifteen constructor arguments out of the
 * Scope passed in: mostly repositories, plus config, analytics, resources, a saved-places use case
 * and a location delegate. Every lookup is unqualified and passes no parameters, so each one
 * resolves to the default binding of its class. The companion holds the one instance a module
 * registers.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import com.ralrivio.taxi_ui.ridelanding.RideLandingViewModel
import org.koin.core.scope.Scope
import unnamed.AddressSearchRepository
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.BannerRepository
import unnamed.BookingOptionsRepository
import unnamed.ConfigRepository2
import unnamed.GeocodingRepository
import unnamed.LocationRepository
import unnamed.PlacesRepository
import unnamed.RecentPlacesRepository
import unnamed.ResourceProvider
import unnamed.RideRepository
import unnamed.ShopFrontLocationDelegate
import org.koin.core.parameter.ParametersHolder

/**
 * Creates a new RideLandingViewModel on every call; the ParametersHolder argument is ignored.
 */
private class RideLandingViewModelDefinition : Function2<Scope, ParametersHolder, RideLandingViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RideLandingViewModel {
        // Order follows the constructor. RideRepository is requested for both the first and the
        // fourteenth arguments, and both lookups use the same class with no qualifier, so the same
        // Koin definition serves them.
        return RideLandingViewModel(
            viewModel.get(RideRepository::class, null, null),
            viewModel.get(BookingOptionsRepository::class, null, null),
            viewModel.get(LocationRepository::class, null, null),
            viewModel.get(ConfigRepository2::class, null, null),
            viewModel.get(ResourceProvider::class, null, null),
            viewModel.get(AnalyticsTracker::class, null, null),
            viewModel.get(ShopFrontLocationDelegate::class, null, null),
            viewModel.get(BannerRepository::class, null, null),
            viewModel.get(AppConfig::class, null, null),
            viewModel.get(AddressSearchRepository::class, null, null),
            viewModel.get(RecentPlacesRepository::class, null, null),
            viewModel.get(GetSortedSavedPlacesUseCase::class, null, null),
            viewModel.get(PlacesRepository::class, null, null),
            viewModel.get(RideRepository::class, null, null),
            viewModel.get(GeocodingRepository::class, null, null)
        )
    }

    /**
     * The class keeps no fields, so this one object can serve every request for the view model.
     */
    companion object {
        val instance: RideLandingViewModelDefinition = RideLandingViewModelDefinition()
    }
}
