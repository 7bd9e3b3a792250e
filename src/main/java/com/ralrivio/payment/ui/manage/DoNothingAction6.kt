/*
 * Zero-argument callback with an empty invoke body and no fields.
 */
package com.ralrivio.payment.ui.manage

internal object DoNothingAction6 : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
