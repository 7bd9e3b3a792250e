package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * f() and c() follow reference, while g() follows reference1. Swapping the two references changes
 * placement. Dimension.a() is applied last.
 */
internal class CdgZigJourneyPlanner4_1_17_1(private val reference: ConstrainedLayoutReference, private val reference1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> { public override fun `invoke`(constrainScope: ConstrainScope): Unit {
        constrainScope.f().linkTo(reference.d())
        constrainScope.g().linkTo(reference1.a())
        constrainScope.c().linkTo(reference.b())
        constrainScope.m(Dimension.a())
    }
}
