/*
 * Builds an EnvironmentPickerViewModel for Koin from an environment repository and an Android
 * Context, both resolved from the scope.
 */
package com.obsatix.comfort.di

import android.content.Context
import com.obsatix.comfort.environmentpicker.EnvironmentPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.EnvironmentRepository

internal class EnvironmentPickerViewModelFactory : (Scope, ParametersHolder) -> EnvironmentPickerViewModel {
  /**
   * Context must be defined in the scope Koin passes in, or this get call throws.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): EnvironmentPickerViewModel = EnvironmentPickerViewModel(
      scope.get(EnvironmentRepository::class, null, null),
      scope.get(Context::class, null, null))

  companion object {
    val environmentPickerViewModelFactory: EnvironmentPickerViewModelFactory =
        EnvironmentPickerViewModelFactory()
  }
}
