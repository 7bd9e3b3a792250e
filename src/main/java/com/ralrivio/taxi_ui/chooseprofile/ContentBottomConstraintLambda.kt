/*
 * Constraint block that applies Dimension.a.b() through q and Dimension.a.a() through p, then
 * links i() to the bottom anchor of top and c() to the top anchor of bottom, both with zero
 * margins; ContentTabsLambda passes tabsRef and surfaceRef.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import unnamed.Anchorable
import unnamed.LayoutReference

internal class ContentBottomConstraintLambda(
    private val top: LayoutReference,
    private val bottom: LayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val dimension = Dimension.a
        constrainAs.q(dimension.b())
        constrainAs.p(dimension.a())
        Anchorable.DefaultImpls.linkTo(constrainAs.i(), this.top.bottomAnchor(), 0.0f, 0.0f, 6, null)
        Anchorable.DefaultImpls.linkTo(constrainAs.c(), this.bottom.topAnchor(), 0.0f, 0.0f, 6, null)
    }
}
