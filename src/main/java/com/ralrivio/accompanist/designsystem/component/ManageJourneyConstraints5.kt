/*
 * A constrain block with one reference: g() and c() are linked to values from the scope's own e(),
 * and only f() uses first, through first.b(); m then gets Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by ManageJourneyItemCompose
class ManageJourneyConstraints5(
    private val first: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g()
            .a(
                constrainAs.e()
                    .e()
            )
        // first is read only here, so the reference the caller passes decides just this one link.
        constrainAs.f()
            .a(
                first.b()
            )
        constrainAs.c()
            .a(
                constrainAs.e()
                    .b()
            )
        constrainAs.m(
            Dimension.a.a()
        )
    }
}
