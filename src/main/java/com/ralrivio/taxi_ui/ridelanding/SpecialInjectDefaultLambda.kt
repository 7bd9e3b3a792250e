/*
 * Looks up SecretService in the Koin scope of the given component on each call. The optional
 * qualifier and parameters provider are passed along to Koin.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.SecretService

class SpecialInjectDefaultLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<SecretService> {
    override fun invoke(): SecretService {
        return callbacks.getKoinScope().get(SecretService::class, qualifier, parameters)
    }
}
