/*
 * Constraint block pinning a composable to its parent's top and start edges.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object LocationTextConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
