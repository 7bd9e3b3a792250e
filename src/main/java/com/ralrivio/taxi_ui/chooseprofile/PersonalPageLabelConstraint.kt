/*
 * Links two horizontal anchors to those of scope.f() with no margin, and one vertical anchor with
 * the margin from dimens.labelMargin().
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import unnamed.ProfileDimens

internal class PersonalPageLabelConstraint(
    private val dimens: ProfileDimens,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.i().linkHorizontally(scope.f().e())
        scope.c().linkHorizontally(scope.f().a())
        scope.d().linkVertically(scope.f().b(), dimens.labelMargin())
    }
}
