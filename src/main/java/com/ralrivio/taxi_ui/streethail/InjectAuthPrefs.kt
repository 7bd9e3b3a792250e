/*
 * Puts off resolving AuthPrefs from the Koin scope of the given component callbacks until invoke,
 * using the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition

private class InjectAuthPrefs(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {

    /**
     * Each call does a fresh scope lookup, and the result is typed Any, so callers must cast it to
     * AuthPrefs.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(AuthPrefs::class, qualifier, parameters)
}
