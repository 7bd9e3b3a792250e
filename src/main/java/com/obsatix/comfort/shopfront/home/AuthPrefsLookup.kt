/*
 * Defers resolving AuthPrefs from Koin until invoked, using the scope getKoinScope gives for the
 * stored ComponentCallbacks together with the given qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AuthPrefsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> AuthPrefs {
    /**
     * A null qualifier selects the unqualified definition, and Koin's get throws if none exists.
     */
    override fun invoke(): AuthPrefs =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
