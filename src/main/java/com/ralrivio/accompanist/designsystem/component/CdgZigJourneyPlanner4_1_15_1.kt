package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Two links follow reference and two follow reference1, all with zero margin. Both references must
 * share this ConstraintLayout.
 */
internal class CdgZigJourneyPlanner4_1_15_1(private val reference: ConstrainedLayoutReference, private val reference1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        constrainScope.f().linkTo(reference.d())
        constrainScope.c().linkTo(reference.b())
        constrainScope.g().linkTo(reference1.e())
        constrainScope.b().linkTo(reference1.a())
    }
}
