/*
 * A constrain block over two references, in which first supplies three of the four .a() anchors
 * and second supplies only one; the m and l calls that follow both receive Dimension.a.a().
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// constrainAs block used by BookingJourneyItemCompose
class BookingJourneyConstraints4(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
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
