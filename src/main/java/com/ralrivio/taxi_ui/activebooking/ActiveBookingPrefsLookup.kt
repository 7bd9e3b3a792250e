/*
 * Fetches Prefs from the Koin scope found for the given callbacks whenever invoked, passing on the
 * stored qualifier and parameters producer without change.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActiveBookingPrefsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Prefs {
    /**
     * Each call does a fresh scope lookup.
     */
    override fun invoke(): Prefs = callbacks.getKoinScope().get(
        Prefs::class,
        qualifier,
        parameters,
    )
}
