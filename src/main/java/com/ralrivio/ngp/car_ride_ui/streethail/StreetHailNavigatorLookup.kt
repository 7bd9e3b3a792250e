/*
 * Defers resolution of the StreetHail navigator: each invoke asks the component's Koin scope for
 * ComfortNavigator.StreetHail, using the stored qualifier and optional parameter factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks up the StreetHail navigator from the Koin scope of the component.
 */
internal class StreetHailNavigatorLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it to ComfortNavigator.StreetHail.
     */
    override fun invoke(): Any = callbacks
        .getKoinScope()
        .get(ComfortNavigator.StreetHail::class, qualifier, parameters)
}
