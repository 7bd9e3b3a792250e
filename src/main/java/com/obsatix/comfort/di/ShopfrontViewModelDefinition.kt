/*
 * Builds ShopfrontViewModel for Koin by resolving twenty-four constructor arguments from the
 * scope, one unqualified lookup per type, and passing them in constructor order. Every dependency
 * is fetched eagerly when the definition runs, so a single type missing from the graph makes the
 * whole construction throw before the view model exists.
 */
package com.obsatix.comfort.di

import android.app.Application
import com.obsatix.comfort.shopfront.home.ShopfrontViewModel
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import unnamed.AnalyticEvent
import unnamed.AppConfig
import unnamed.AuthRepository
import unnamed.BookingRepositoryContract
import unnamed.ConfigRepository2
import org.koin.core.parameter.ParametersHolder
import unnamed.PaymentMethodRepository
import unnamed.PointsRepository
import unnamed.SchedulerProvider
import unnamed.ServicesRepository
import unnamed.ShopFrontConfigProvider
import unnamed.ShopFrontLocationDelegate
import unnamed.ShopFrontRepository
import unnamed.TripRepository
import unnamed.TripsFilterProvider
import unnamed.UserFlowProvider
import unnamed.UserRepository
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import unnamed.CartRepository
import unnamed.LocaleProvider
import unnamed.NotificationsRepository
import unnamed.ServiceRepository

/**
 * Matches Koin's definition shape: it takes the resolving Scope and the caller's ParametersHolder
 * and returns the new instance.
 */
internal object ShopfrontViewModelDefinition : Function2<Scope, ParametersHolder,
    ShopfrontViewModel> {
  /**
   * ServicesRepository and ServiceRepository are distinct types and resolve separately. The
   * CoroutineDispatcher is looked up without a qualifier, so it receives whichever dispatcher is
   * bound as the unnamed default. Application is resolved from the same scope through its own
   * lookup, not through a Context lookup.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): ShopfrontViewModel =
      ShopfrontViewModel(p1.get<ShopFrontRepository>(null, null), p1.get<AnalyticEvent>(null, null),
      p1.get<UserFlowProvider>(null, null), p1.get<SchedulerProvider>(null, null),
      p1.get<AppConfig>(null, null), p1.get<ServicesRepository>(null, null),
      p1.get<LocaleProvider>(null, null), p1.get<ActivitiesRepository>(null, null),
      p1.get<ShopFrontConfigProvider>(null, null), p1.get<PointsRepository>(null, null),
      p1.get<UserRepository>(null, null), p1.get<ShopFrontLocationDelegate>(null, null),
      p1.get<GetRecommendedDealsUseCase>(null, null), p1.get<ConfigRepository2>(null, null),
      p1.get<Application>(null, null), p1.get<PaymentMethodRepository>(null, null),
      p1.get<CartRepository>(null, null), p1.get<NotificationsRepository>(null, null),
      p1.get<AuthRepository>(null, null), p1.get<BookingRepositoryContract>(null, null),
      p1.get<ServiceRepository>(null, null), p1.get<TripRepository>(null, null),
      p1.get<CoroutineDispatcher>(null, null), p1.get<TripsFilterProvider>(null, null))
}
