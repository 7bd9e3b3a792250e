/*
 * Loads the booking policy through the view model's flow, passing each emitted policy to the
 * success handler and any upstream error to the failure handler.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import com.ralrivio.core.usecases.NoParams

internal class FetchPolicyCollector {

    suspend operator fun invoke(
        model: CharterViewModel,
        container: SimpleSyntax<CharterState, CharterSideEffect>,
    ) {
        // Suspends the caller until the flow completes or fails.
        model.getBookingPolicy(NoParams)
            .catch { failure ->
                FetchPolicyFailureHandler().invoke(failure, container)
            }
            .collect { policy ->
                FetchPolicySuccessHandler().invoke(policy, container)
            }
    }
}
