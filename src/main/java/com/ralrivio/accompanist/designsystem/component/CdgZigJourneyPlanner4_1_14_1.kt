package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block for one child. reference must belong to the same ConstraintLayout as this
 * child.
 */
internal class CdgZigJourneyPlanner4_1_14_1(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        // The 8 dp margin applies only to this parent link. Both links to reference have no
        // margin.
        constrainScope.f().linkTo(constrainScope.parent.d(), Dp(8f))
        constrainScope.g().linkTo(reference.e())
        constrainScope.b().linkTo(reference.a())
    }
}
