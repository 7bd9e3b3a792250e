/*
 * Defers creation of the Koin view-model factory for SearchingViewModel until it is invoked,
 * holding the owner producer, qualifier, parameters and scope until then.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
  /**
   * Stored as a producer and called only inside invoke, so the owner is looked up when the factory
   * is needed rather than when this object is built.
   */
  private val owner: Function0<ViewModelStoreOwner>

  private val qualifier: Qualifier?

  private val parameters: Function0<ParametersHolder>?

  private val scope: Scope

  constructor(
    owner: Function0<ViewModelStoreOwner>,
    qualifier: Qualifier?,
    parameters: Function0<ParametersHolder>?,
    scope: Scope,
  ) {
    this.owner = owner
    this.qualifier = qualifier
    this.parameters = parameters
    this.scope = scope
  }

  /**
   * A new factory is built on every call; nothing is cached here.
   */
  override operator fun invoke(): ViewModelProvider.Factory =
      getViewModelFactory(this.owner(), SearchingViewModel::class, qualifier,
      parameters, null, scope)


}
