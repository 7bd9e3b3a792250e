package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CdgZigJourneyPlanner4_1_2_1(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        // The 12 dp margin applies only to this parent link. The links to reference carry no
        // margin.
        constrainScope.f().linkTo(constrainScope.parent.d(), Dp(12f))
        constrainScope.g().linkTo(reference.e())
        constrainScope.b().linkTo(reference.a())
    }
}
