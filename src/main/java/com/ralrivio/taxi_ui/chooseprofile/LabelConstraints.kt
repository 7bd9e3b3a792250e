/*
 * Constrains a label to span its parent's full width and sit 22 dp below the title bottom
 * reference held in references.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import unnamed.ProfileRowReferences

internal class LabelConstraints(private val references: ProfileRowReferences) {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(references.titleBottom, 22.dp)
    }
}
