/*
 * A constrain block that needs one layout reference: g() is linked to first.e(), and f() to the
 * scope's own e().d().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// constrainAs block used by ManageJourneyItemCompose
class ManageJourneyConstraints2(
    private val first: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Matches BookingJourneyConstraints3; BookingJourneyConstraints2 differs only by passing
     * first.a() here.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g()
            .a(
                first.e()
            )
        constrainAs.f()
            .a(
                constrainAs.e()
                    .d()
            )
    }
}
