package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import unnamed.DpUnit
import unnamed.LayoutReference

/**
 * Sets two dimensions, the second built by Dimension.Companion.e from a DpUnit of 1. It then links
 * one horizontal anchor to the given indicator's start anchor.
 */
internal class TabIndicatorConstraint(
    private val indicator: LayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val companion = Dimension.Companion
        scope.q(companion.b())
        scope.p(companion.e(DpUnit.of(1f)))
        scope.c().linkHorizontally(indicator.startAnchor())
    }
}
