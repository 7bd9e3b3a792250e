/*
 * Looks up Prefs in the Koin scope of the given component each time it is invoked, using the
 * optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PrefsProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Prefs {
    /**
     * No result is kept, so every call repeats the lookup.
     */
    override fun invoke(): Prefs = component.getKoinScope().get(qualifier, parameters)
}
