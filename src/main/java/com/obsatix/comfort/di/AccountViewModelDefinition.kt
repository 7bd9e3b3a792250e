/*
 * Builds an AccountViewModel for Koin by resolving all eight of its constructor dependencies from
 * the Scope passed in, which is named viewModel here. Each lookup passes no qualifier and no
 * parameters, so it gets the default binding of that class. The companion keeps one shared
 * instance that a module can register as the definition.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.account.AccountViewModel
import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import org.koin.core.scope.Scope
import unnamed.AccountRepository
import unnamed.AccountSettingsRepository
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.PreferenceStorage
import unnamed.ResourceProvider
import unnamed.UserProfileRepository
import org.koin.core.parameter.ParametersHolder

/**
 * Stateless factory; the ParametersHolder argument is ignored.
 */
private class AccountViewModelDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): AccountViewModel {
        // Arguments are positional, and get takes its result type from where the value goes, so
        // each class literal must match the constructor parameter in the same place.
        return AccountViewModel(
            viewModel.get(AccountRepository::class, null, null),
            viewModel.get(AnalyticsTracker::class, null, null),
            viewModel.get(AppConfig::class, null, null),
            viewModel.get(ResourceProvider::class, null, null),
            viewModel.get(PreferenceStorage::class, null, null),
            viewModel.get(UserProfileRepository::class, null, null),
            viewModel.get(ClearDatabaseUseCase::class, null, null),
            viewModel.get(AccountSettingsRepository::class, null, null)
        )
    }

    companion object {
        val instance: AccountViewModelDefinition = AccountViewModelDefinition()
    }
}
