/*
 * A constrain block over two references, where first gives three anchors (a, d, b) and second
 * gives one (e); after these links, m and l both receive Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by ManageJourneyItemCompose
class ManageJourneyConstraints3(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    /**
     * Same six steps as BookingJourneyConstraints4.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(first.a())
        // The only step that reads second.
        constrainAs.b().a(second.e())
        constrainAs.f().a(first.d() )
        constrainAs.c().a(first.b())
        constrainAs.m(Dimension.a.a())
        constrainAs.l(Dimension.a.a())
    }
}
