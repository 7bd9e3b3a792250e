package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the arrow at the end, vertically aligned with the text block. */
class ConstrainArrowIcon(private val textRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the text block centres the 14dp chevron vertically on it.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            end.linkTo(parent.end, 16.dp)
            top.linkTo(textRef.top)
            bottom.linkTo(textRef.bottom)
        }
    }
}
