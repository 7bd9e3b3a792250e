/*
 * Stretches a row across its parent's width and pins the row's bottom to the parent's bottom,
 * offset by the row spacing from the spacing tokens.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
internal class ProfileRowConstraints(private val spacing: SpacingTokens) {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom, spacing.rowSpacing)
    }
}
