package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * One link follows reference and two follow the parent, none with a margin. Dimension.a() is then
 * passed to m().
 */
internal class CdgZigJourneyPlanner4_1_16_1(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        constrainScope.g().linkTo(reference.a())
        constrainScope.f().linkTo(constrainScope.parent.d())
        constrainScope.c().linkTo(constrainScope.parent.b())
        constrainScope.m(Dimension.a())
    }
}
