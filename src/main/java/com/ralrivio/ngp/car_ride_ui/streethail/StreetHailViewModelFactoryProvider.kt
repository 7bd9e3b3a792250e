package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class StreetHailViewModelFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope,
): Function0<ViewModelProvider.Factory> {
  /**
   * The owner is produced on each call rather than captured, so it is resolved only once the
   * factory is requested.
   */
  public override operator fun invoke(): ViewModelProvider.Factory =
      getViewModelFactory<StreetHailViewModel>(owner(), StreetHailViewModel::class, qualifier,
          parameters, null, scope)
}
