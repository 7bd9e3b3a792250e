/*
 * Places the title 26 dp below the parent's top, with 22 dp margins on both horizontal sides.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TitleConstraints {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start, margin = 22.dp)
        end.linkTo(parent.end, margin = 22.dp)
        top.linkTo(parent.top, 26.dp)
    }
}
