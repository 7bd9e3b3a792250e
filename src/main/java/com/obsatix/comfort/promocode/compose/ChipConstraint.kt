/*
 * Constraint block passed with the chip reference in ZigPointsLayoutContent; its single call is
 * identical to ZigPointConstraint's.
 */
package com.obsatix.comfort.promocode.compose

import androidx.constraintlayout.compose.ConstrainScope

import unnamed.toc

internal object ChipConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        toc.a.a(scope.g(), scope.f().d(), 0.0f, 0.0f, 6, null)
    }
}
