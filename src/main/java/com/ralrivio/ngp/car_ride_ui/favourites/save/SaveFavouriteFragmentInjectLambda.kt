/*
 * Resolves ComfortNavMap from the Koin scope of the given component, passing along the stored
 * qualifier and parameters. Each invoke calls the scope's get again, and nothing is cached here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.favourites.save

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SaveFavouriteFragmentInjectLambda(
  private val componentCallbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : Function0<ComfortNavMap> {
  override operator fun invoke(): ComfortNavMap = componentCallbacks.getKoinScope().get(ComfortNavMap::class, qualifier, parameters)
}
