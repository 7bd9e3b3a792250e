/*
 * Applies three links in a ConstrainScope. Two horizontal links go to anchors of scope.f() with 22
 * each, and one vertical link uses 26.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import unnamed.DpUnit

internal object PersonalPageHeaderConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val start = scope.i()
        val begin = scope.f().e()
        start.linkHorizontally(begin, DpUnit.of(22f))
        scope.c().linkHorizontally(scope.f().a(), DpUnit.of(22f))
        scope.g().linkVertically(scope.f().d(), DpUnit.of(26f))
    }
}
