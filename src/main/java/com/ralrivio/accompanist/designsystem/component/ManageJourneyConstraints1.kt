/*
 * A stateless constrainAs singleton whose two links read only from the scope's own e(), so the
 * caller has no references to supply.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope

// constrainAs block used by ManageJourneyItemCompose
object ManageJourneyConstraints1 : Function1<ConstrainScope, Unit> {
    /**
     * Same calls as BookingJourneyConstraints1.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g()
            .a(
                constrainAs.e()
                    .e()
            )
        constrainAs.f()
            .a(
                constrainAs.e()
                    .d()
            )
    }
}
