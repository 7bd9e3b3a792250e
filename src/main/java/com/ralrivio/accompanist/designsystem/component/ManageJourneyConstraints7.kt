/*
 * A constrain block over three references, each used once and in constructor order: first.a() for
 * g(), second.e() for b(), and third.b() for f(); c() takes the scope's own e().b(), and m gets
 * Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by ManageJourneyItemCompose
class ManageJourneyConstraints7(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    /**
     * These steps match BookingJourneyConstraints8, so passing the references in another order
     * changes which link each one feeds.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g()
            .a(
                first.a()
            )
        constrainAs.b()
            .a(
                second.e()
            )
        constrainAs.f()
            .a(
                third.b()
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
