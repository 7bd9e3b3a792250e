/*
 * A constrain block that needs one layout reference, which it reads again on each invoke: g()
 * takes first.e(), and f() takes the scope's own e().d().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints3(
    private val first: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Identical to ManageJourneyConstraints2, so a change here is not mirrored there.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(
            first.e()
        )
        constrainAs.f().a(
            constrainAs.e().d()
        )
    }
}
