/*
 * Builds a BookingConfirmationViewModel for Koin. Each invoke resolves nine dependencies from the
 * scope, unqualified and without parameters, and passes them straight into a new view model. The
 * factory caches nothing, so the scope's own definitions decide whether those dependencies are
 * shared.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ActivityTracker
import unnamed.AppConfig
import unnamed.BookingConfirmationViewModel
import unnamed.BookingRepository
import unnamed.CountryRepository
import unnamed.FareRepository
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import unnamed.ResourceProvider
import unnamed.UserRepository
import unnamed.VehicleRepository

internal class BookingConfirmationViewModelFactory : (Scope, ParametersHolder) -> BookingConfirmationViewModel {
  /**
   * Kotlin evaluates these arguments left to right, so the dependencies are resolved in
   * constructor order. Koin throws here if the scope has no definition for one of these types.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): BookingConfirmationViewModel = BookingConfirmationViewModel(
      scope.get(ProfileRepository::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(BookingRepository::class, null, null),
      scope.get(UserRepository::class, null, null),
      scope.get(VehicleRepository::class, null, null),
      scope.get(FareRepository::class, null, null),
      scope.get(CountryRepository::class, null, null),
      scope.get(AppConfig::class, null, null),
      scope.get(ActivityTracker::class, null, null))

  companion object {
    val viewModelFactory: BookingConfirmationViewModelFactory = BookingConfirmationViewModelFactory()
  }
}
