package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CdgZigJourneyPlanner4_1_23_1(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        constrainScope.g().linkTo(reference.e())
        constrainScope.b().linkTo(reference.a())
        // Only this link targets the parent. The two above follow reference, and all three have
        // zero margin.
        constrainScope.c().linkTo(constrainScope.parent.b())
    }
}
