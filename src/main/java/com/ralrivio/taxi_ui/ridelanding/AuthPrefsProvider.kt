/*
 * Looks up AuthPrefs in the Koin scope of the given ComponentCallbacks each time it is invoked,
 * passing along the optional qualifier and parameters, with Koin's internal API opted in for the
 * file.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.ridelanding

import android.content.ComponentCallbacks

import com.ralrivio.core.common.AuthPrefs

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AuthPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthPrefs {
    override fun invoke(): AuthPrefs =
        callbacks.getKoinScope().get(AuthPrefs::class, qualifier, parameters)
}
