/*
 * Constructs a UserProfileViewModel from eleven dependencies resolved by class from a Koin scope.
 * Besides the repositories, these include an Android Context, an AnalyticEvent and a
 * UserProfileDelegate.
 */
package com.obsatix.comfort.di

import android.content.Context
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.ralrivio.core.config.ConfigRepository
import unnamed.AnalyticEvent
import unnamed.AppConfig
import unnamed.ReferralRepository
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import unnamed.RideRepository
import unnamed.SessionStore
import unnamed.UserProfileViewModel
import unnamed.UserRepository
import unnamed.PaymentRepository

/**
 * The Function2 signature lets this object stand in for a Koin definition lambda whose receiver is
 * the Scope.
 */
object UserProfileViewModelDefinition : Function2<Scope, ParametersHolder, UserProfileViewModel> {
    /**
     * ConfigRepository and AppConfig are looked up separately, and AnalyticEvent is fetched as a
     * type from the graph, so each needs its own unqualified definition. The parameters argument
     * is never read, and a missing type throws when this is called.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProfileViewModel = UserProfileViewModel(
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = AnalyticEvent::class),
        scope.get(qualifier = null, parameters = null, clazz = PaymentRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = RewardsRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = Context::class),
        scope.get(qualifier = null, parameters = null, clazz = ConfigRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = ReferralRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = AppConfig::class),
        scope.get(qualifier = null, parameters = null, clazz = UserProfileDelegate::class)
    )
}
