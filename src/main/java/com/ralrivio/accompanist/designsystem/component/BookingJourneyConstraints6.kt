/*
 * A constrain block over two references: g() follows first.a(), f() follows second.b(), and c()
 * follows the scope's own e().b(); then m gets Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints6(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    /**
     * Same as BookingJourneyConstraints10, except that it makes no b() call.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(
            first.a()
        )

        constrainAs.f().a(
            second.b()
        )
        constrainAs.c().a(
            constrainAs.e().b()
        )
        constrainAs.m(
            Dimension.a.a()
        )
    }
}
