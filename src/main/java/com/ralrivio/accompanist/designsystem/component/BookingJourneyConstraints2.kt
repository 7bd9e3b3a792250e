/*
 * A constrain block that needs one layout reference: g() is linked to first.a(), and f() to the
 * scope's own e().d().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints2(
    private val first: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // This is the only argument that differs from BookingJourneyConstraints3, which passes
        // first.e() here.
        constrainAs.g().a(
            first.a()
        )
        constrainAs.f().a(
            constrainAs.e().d()
        )
    }
}
