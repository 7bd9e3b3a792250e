package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Extension to provide select address from map view model factory.
 */
@OptIn(KoinInternalApi::class)
internal fun ViewModelStoreOwner.selectAddressFromMapViewModelFactory(
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
    scope: Scope
): ViewModelProvider.Factory =
    getViewModelFactory(this, SelectAddressFromMapViewModel::class, qualifier, parameters, null, scope)
