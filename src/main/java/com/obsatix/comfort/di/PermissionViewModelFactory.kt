/*
 * Builds a PermissionViewModel for Koin from a resource provider, a permission repository and an
 * Android Context, all resolved from the scope on each invoke.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.PermissionRepository
import unnamed.PermissionViewModel
import unnamed.ResourceProvider

internal class PermissionViewModelFactory : (Scope, ParametersHolder) -> PermissionViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionViewModel = PermissionViewModel(
      scope.get(ResourceProvider::class, null, null),
      scope.get(PermissionRepository::class, null, null),
      scope.get(Context::class, null, null))

  companion object {
    // One stateless instance serves every resolution.
    val viewModelFactory: PermissionViewModelFactory = PermissionViewModelFactory()
  }
}
