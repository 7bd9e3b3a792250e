package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Two links follow reference and one follows the parent, all with zero margin. reference must
 * share this ConstraintLayout.
 */
internal class CdgZigJourneyPlanner4_1_12_1(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        constrainScope.g().linkTo(reference.e())
        constrainScope.b().linkTo(reference.a())
        constrainScope.c().linkTo(constrainScope.parent.b())
    }
}
