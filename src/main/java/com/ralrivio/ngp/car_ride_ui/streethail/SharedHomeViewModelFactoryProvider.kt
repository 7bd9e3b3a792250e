package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrivio.ngp.car_ride_ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds a Koin ViewModelProvider.Factory for HomeViewModel that resolves from the given scope,
 * with the optional qualifier and parameters.
 */
internal class SharedHomeViewModelFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope,
): Function0<ViewModelProvider.Factory> {
  /**
   * owner() is evaluated anew on every call, so the factory is built for whichever
   * ViewModelStoreOwner the producer returns at that moment, and nothing is cached between calls.
   */
  public override operator fun invoke(): ViewModelProvider.Factory =
      getViewModelFactory<HomeViewModel>(owner(), HomeViewModel::class, qualifier, parameters, null,
          scope)
}
