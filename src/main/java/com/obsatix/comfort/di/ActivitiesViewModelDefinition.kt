/*
 * Builds an ActivitiesViewModel for Koin by resolving each of its fourteen constructor arguments
 * from the scope passed as p1, with one unqualified lookup per argument.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.activities.ActivitiesViewModel
import org.koin.core.scope.Scope
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import unnamed.AppConfig
import unnamed.AuthRepository
import unnamed.BookingRepositoryContract
import unnamed.LocaleProvider
import unnamed.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import unnamed.PointsRepository
import unnamed.SchedulerProvider
import unnamed.ServiceRepository
import unnamed.ShopFrontRepository
import unnamed.TripRepository
import unnamed.UserFlowProvider
import unnamed.UserRepository

/**
 * Implements the Koin definition signature: given the resolving Scope and the request's
 * ParametersHolder, it returns a newly constructed view model on each call.
 */
internal object ActivitiesViewModelDefinition : Function2<Scope, ParametersHolder,
    ActivitiesViewModel> {
  /**
   * Arguments are positional and resolved by type alone, so NotificationsRepository is looked up
   * twice and fills two constructor slots through the same binding; a type with no binding makes
   * get throw instead of passing null.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): ActivitiesViewModel =
      ActivitiesViewModel(p1.get<ActivitiesRepository>(null, null),
      p1.get<ShopFrontRepository>(null, null), p1.get<AuthRepository>(null, null),
      p1.get<NotificationsRepository>(null, null),
      p1.get<BookingRepositoryContract>(null, null), p1.get<ServiceRepository>(null, null),
      p1.get<TripRepository>(null, null), p1.get<PointsRepository>(null, null),
      p1.get<UserFlowProvider>(null, null), p1.get<AppConfig>(null, null),
      p1.get<NotificationsRepository>(null, null), p1.get<UserRepository>(null, null),
      p1.get<SchedulerProvider>(null, null), p1.get<LocaleProvider>(null, null))
}
