/*
 * A constrain block over two references: first.a() feeds g() and second.b() feeds f(), while b()
 * and c() take e().a() and e().b() from the scope itself; m then gets Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by ManageJourneyItemCompose
class ManageJourneyConstraints9(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Identical to BookingJourneyConstraints10; BookingJourneyConstraints6 is the same minus the
     * b() link.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g()
            .a(
                first.a()
            )
        constrainAs.b()
            .a(
                constrainAs.e()
                    .a()
            )
        constrainAs.f()
            .a(
                second.b()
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
