/*
 * Builds a BookingViewModel for Koin by resolving nine dependencies out of the given scope on each
 * invoke, from the profile and booking repositories to the activity tracker.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ActivityTracker
import unnamed.AppConfig
import unnamed.BookingRepository
import unnamed.BookingViewModel
import unnamed.CountryRepository
import unnamed.MapRepository
import unnamed.PickupRepository
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import unnamed.ResourceProvider
import unnamed.UserRepository

internal class BookingViewModelFactory : (Scope, ParametersHolder) -> BookingViewModel {
  /**
   * Each get passes null for both qualifier and parameters, so Koin uses the default unnamed
   * definition of each type. The argument order must follow the constructor's.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): BookingViewModel = BookingViewModel(
      scope.get(ProfileRepository::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(BookingRepository::class, null, null),
      scope.get(PickupRepository::class, null, null),
      scope.get(CountryRepository::class, null, null),
      scope.get(UserRepository::class, null, null),
      scope.get(MapRepository::class, null, null),
      scope.get(AppConfig::class, null, null),
      scope.get(ActivityTracker::class, null, null))

  companion object {
    val viewModelFactory: BookingViewModelFactory = BookingViewModelFactory()
  }
}
