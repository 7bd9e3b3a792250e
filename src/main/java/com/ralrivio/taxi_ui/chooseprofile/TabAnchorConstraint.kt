package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Sets a dimension from Dimension.Companion.b() through scope.q and links one horizontal anchor to
 * scope.f() with no margin.
 */
internal object TabAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.q(Dimension.Companion.b())
        scope.c().linkHorizontally(scope.f().a())
    }
}
