/*
 * Uses the same horizontal links as the label constraint. The vertical link targets the bottom
 * anchor of the given reference with a margin of 22, tying the position to that reference.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import unnamed.DpUnit
import unnamed.LayoutReference

internal class PersonalPageSubtitleConstraint(
    private val ref: LayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.i().linkHorizontally(scope.f().e())
        scope.c().linkHorizontally(scope.f().a())
        scope.g().linkVertically(ref.bottomAnchor(), DpUnit.of(22f))
    }
}
