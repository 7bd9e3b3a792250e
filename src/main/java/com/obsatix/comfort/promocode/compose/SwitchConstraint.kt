/*
 * Constraint block for the zig points switch; its first two calls are the same as the two calls at
 * the end of the text column's block.
 */
package com.obsatix.comfort.promocode.compose

import androidx.constraintlayout.compose.ConstrainScope

import unnamed.sw4
import unnamed.toc

internal object SwitchConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        sw4.a.a(scope.i(), scope.f().e(), 0.0f, 0.0f, 6, null)
        sw4.a.a(scope.c(), scope.f().a(), 0.0f, 0.0f, 6, null)
        toc.a.a(scope.d(), scope.f().b(), 0.0f, 0.0f, 6, null)
    }
}
