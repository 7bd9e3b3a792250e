@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Extension to inject ComfortNavMap.
 */
internal fun ComponentCallbacks.injectComfortNavMap(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) = getKoinScope().get<ComfortNavMap>(qualifier, parameters)
