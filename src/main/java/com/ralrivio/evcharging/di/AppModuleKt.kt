/*
 * Declares the Koin module that builds the EV charging screens' view models and their shared
 * helpers. Each view model is created on request by resolving its constructor arguments from the
 * container, and some arguments are picked by qualifier, such as the IO dispatcher. The two
 * delegates are singletons, so every screen that asks for them gets the same instance.
 */
package com.ralrivio.evcharging.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.evcharging.ui.charging_summary.ChargingSummaryViewModel
import com.ralrivio.evcharging.ui.charging_summary.GetLatestChargingDelegate
import com.ralrivio.evcharging.ui.charging_summary.GetLatestChargingDelegateImpl
import com.ralrivio.evcharging.ui.common.CmsDelegate
import com.ralrivio.evcharging.ui.common.CmsDelegateImpl
import com.ralrivio.evcharging.ui.common.SfUIDelegate
import com.ralrivio.evcharging.ui.home.HomeViewModel
import com.ralrivio.evcharging.ui.login.LoginViewModel
import com.ralrivio.evcharging.ui.recover_password.RecoverPasswordViewModel
import com.ralrivio.evcharging.ui.registration.OnBoardViewModel
import com.ralrivio.evcharging.ui.search.SearchViewModel
import com.ralrivio.evcharging.ui.splash.SplashViewModel
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging.ui.terms_and_conditions.TermsAndConditionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import com.ralrivio.analytics.di.AnalyticsQualifiers
import com.ralrivio.analytics.trackers.AnalyticsTracker

val appModule = module {
   // The tracker the EV screens ask for (EvChargingApp, EvChargingFragment): the app's Firebase tracker.
   single<AnalyticsTracker> { get<AnalyticsTracker>(named(AnalyticsQualifiers.FirebaseAnalytics)) }
   viewModel { HomeViewModel(get(), get(), get()) }
   viewModel { LoginViewModel(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
   viewModel { RecoverPasswordViewModel(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
   viewModel { SplashViewModel(get(), get(), get()) }
   viewModel { SearchViewModel(get(), get(), get()) }
   // Resolves the interface bound below, so this view model receives the shared delegate.
   viewModel { StationDetailViewModel(get(), get(), get<GetLatestChargingDelegate>()) }
   viewModel { TermsAndConditionViewModel(get()) }
   viewModel { OnBoardViewModel(get()) }
   viewModel { ChargingSummaryViewModel() }

   // As a single built with the application scope, this delegate lives for the whole process
   // rather than one screen.
   single {
      GetLatestChargingDelegateImpl(
         get(named(CoroutinesQualifiers.ApplicationScope)),
         get()
      )
   } bind GetLatestChargingDelegate::class

   // Both interfaces map to one object, so asking for CmsDelegate or SfUIDelegate returns the same
   // instance.
   single { CmsDelegateImpl() } binds arrayOf(CmsDelegate::class, SfUIDelegate::class)
}
