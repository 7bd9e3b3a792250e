/*
 * Sets the constraints for one ConstraintLayout child. Two Dimension values are applied through q
 * and p, then the child's c() anchor is linked to anchorRef.e() with zero margins.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import unnamed.qb1
import unnamed.t53
import unnamed.v02

internal class ConstrainBelowPrevious(
    private val anchorRef: qb1
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.q(Dimension.b())
        constrainScope.p(Dimension.e(v02.g(1f)))
        t53.a_2.a(constrainScope.c(), anchorRef.e(), 0.0f, 0.0f, 6, null)
    }
}
