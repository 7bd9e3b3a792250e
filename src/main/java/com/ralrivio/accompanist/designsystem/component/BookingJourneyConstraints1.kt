/*
 * A stateless constrainAs block kept as a singleton, because both of its links read only values
 * taken from the scope's own e().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope

// constrainAs block used by BookingJourneyItemCompose
object BookingJourneyConstraints1 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(
            constrainAs.e().e()
        )
        constrainAs.f().a(
            constrainAs.e().d()
        )
    }
}
