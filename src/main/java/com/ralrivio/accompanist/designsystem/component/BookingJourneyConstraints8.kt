/*
 * A constrain block over three references, each used once and in constructor order: first feeds
 * g(), second feeds b(), and third feeds f(); c() uses the scope's own e().b(), and m gets
 * Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints8(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    /**
     * These steps match ManageJourneyConstraints7 one for one.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(
            first.a()
        )
        constrainAs.b().a(
            second.e()
        )
        constrainAs.f().a(
            third.b()
        )
        constrainAs.c().a(
            constrainAs.e().b()
        )
        constrainAs.m(
            Dimension.a.a()
        )
    }
}
