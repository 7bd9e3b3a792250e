/*
 * Resolves a BaseUrlHelper from the Koin scope tied to the given callbacks on every call, handing
 * the stored qualifier and parameters producer to Koin unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActiveBookingBaseUrlLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BaseUrlHelper {
    /**
     * Nothing is resolved at construction time.
     */
    override fun invoke(): BaseUrlHelper = callbacks.getKoinScope().get(
        BaseUrlHelper::class,
        qualifier,
        parameters,
    )
}
