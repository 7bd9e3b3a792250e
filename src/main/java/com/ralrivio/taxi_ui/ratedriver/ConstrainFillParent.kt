/*
 * Links a ConstraintLayout child at two edges: its i() anchor goes to the parent's e() anchor, and
 * its c() anchor to anchorRef.e(). Both links use zero margins and follow two Dimension settings.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import unnamed.qb1
import unnamed.t53

internal class ConstrainFillParent(
    private val anchorRef: qb1
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.q(Dimension.b())
        constrainScope.p(Dimension.a())
        t53.a_2.a(constrainScope.i(), constrainScope.f().e(), 0.0f, 0.0f, 6, null)
        t53.a_2.a(constrainScope.c(), anchorRef.e(), 0.0f, 0.0f, 6, null)
    }
}
