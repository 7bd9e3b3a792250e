/*
 * Holds the state of a suspended onPostFling call on DealsLandingConnection between resumptions:
 * the saved flow, both velocities, the latest result and the resume label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralrivio.deals_ui.ui.landing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnPostFlingContinuation(
    private val connection: DealsLandingConnection,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedFlow: Any? = null
    var result: Result<Any?>? = null
    var resumeLabel = 0
    var velocityX: Long = 0
    var velocityY: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit, so the lower bits of resumeLabel stay
        // intact for onPostFling to read back.
        resumeLabel = resumeLabel or Int.MIN_VALUE
        // Re-entry into the suspended function; the real arguments are restored from this continuation
        return connection.onPostFling(0L, 0L, this)
    }

}
