/*
 * Resolves a RatingRepository from the given component's Koin scope each time it is invoked,
 * passing along the optional qualifier and parameters.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.RatingRepository

/** Koin-backed instance provider. */
class RatingRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RatingRepository {

    override fun invoke(): RatingRepository {
        // Koin throws here if no matching definition is registered.
        return callbacks.getKoinScope().get(
            RatingRepository::class,
            qualifier,
            parameters
        )
    }
}
