/*
 * Opts in to Koin's internal API, which getKoinScope needs; the class then resolves AuthPrefs from
 * that scope each time it is invoked, without caching.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AuthPrefs] from the dependency scope of [callbacks].
 */
class AuthPrefsLazy(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : () -> AuthPrefs {
    /**
     * qualifier picks among several AuthPrefs bindings and function supplies definition
     * parameters; either may be null.
     */
    override fun invoke(): AuthPrefs =
        callbacks.getKoinScope().get(AuthPrefs::class, qualifier, function)
}
