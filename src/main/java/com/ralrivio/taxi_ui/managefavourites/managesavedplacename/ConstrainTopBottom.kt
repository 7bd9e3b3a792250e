/*
 * Anchors a composable to the parent's top, start and end with no width rule, so it keeps its
 * measured width.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top)
        scope.start.linkTo(anchor = scope.parent.start)
        scope.end.linkTo(anchor = scope.parent.end)
    }
}
