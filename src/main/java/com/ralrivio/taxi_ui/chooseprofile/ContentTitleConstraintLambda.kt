package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import unnamed.Anchorable

/**
 * Tab row constraint: links constrainAs.i() to the top anchor of constrainAs.f() with zero
 * offsets.
 */
internal object ContentTitleConstraintLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.q(Dimension.a.b())
        Anchorable.DefaultImpls.linkTo(constrainAs.i(), constrainAs.f().topAnchor(), 0.0f, 0.0f, 6, null)
    }
}
