/*
 * Fetches AuthPrefs from the Koin scope found for the given callbacks on each call, passing on the
 * optional qualifier and parameters producer as given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActiveBookingAuthPrefsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthPrefs {
    /**
     * Resolution happens only when this is invoked, not at construction.
     */
    override fun invoke(): AuthPrefs = callbacks.getKoinScope().get(
        AuthPrefs::class,
        qualifier,
        parameters,
    )
}
