/*
 * Captures no state, so one shared object serves every use. It sets one Dimension through q and
 * links the c() anchor to the parent's a() anchor.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import unnamed.t53

internal object ConstrainToParentEnd : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.q(Dimension.b())
        t53.a_2.a(constrainScope.c(), constrainScope.f().a(), 0.0f, 0.0f, 6, null)
    }
}
