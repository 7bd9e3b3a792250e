package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the icon box at the start, vertically aligned with the text block. */
class ConstrainTextBlock(private val textRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the text block centres the 42dp tile vertically on it.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start, 16.dp)
            bottom.linkTo(textRef.bottom)
            top.linkTo(textRef.top)
        }
    }
}
