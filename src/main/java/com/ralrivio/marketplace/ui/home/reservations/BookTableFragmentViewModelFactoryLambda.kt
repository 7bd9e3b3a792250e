package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Koin factory for the [BookTableViewModel] shared with the hosting activity.
 */
@OptIn(KoinInternalApi::class)
public fun BookTableFragment.viewModelFactory(
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
    scope: Scope,
): ViewModelProvider.Factory =
    getViewModelFactory(mainActivity, BookTableViewModel::class, qualifier, parameters, null, scope)
