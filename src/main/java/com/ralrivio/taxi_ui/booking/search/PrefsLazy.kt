/*
 * Opts in to Koin's internal API so getKoinScope can be used; PrefsLazy then returns Prefs from
 * the callbacks' scope on every invocation.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Prefs] from the dependency scope of [callbacks].
 */
class PrefsLazy(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : () -> Prefs {
    /**
     * Each call repeats the lookup; a null qualifier or function means the default binding and no
     * parameters.
     */
    override fun invoke(): Prefs =
        callbacks.getKoinScope().get(Prefs::class, qualifier, function)
}
