/*
 * A constrain block built on two layout references chosen by the caller; invoke makes four .a()
 * links, two fed by the references and two by the scope's own e(), then one m call.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints10(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    /**
     * Same steps as ManageJourneyConstraints9; an edit here does not reach that class.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(
            first.a()
        )
        constrainAs.b().a(
            constrainAs.e().a()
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
