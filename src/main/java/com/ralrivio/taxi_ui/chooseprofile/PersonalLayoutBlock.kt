/*
 * Composes the personal profile row inside a constraint layout: an icon, a label placed relative
 * to that icon, and a 14 dp clickable spacer that serves as the selection toggle. Clicking the
 * spacer runs ToggleSelectionAction over the trip tags and the purposes state. The spacer's border
 * comes from ProfileBorderModifier when ChooseProfileFragment.isBusinessSelected holds for
 * purposes, and from DefaultBorderModifier otherwise. As in the content block, d() is read before
 * and after the children are composed, and onLayoutChanged runs only when the two values differ.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.ralrivio.taxi_ui.util.extensions.thenIfElse

import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.DimenUnits
import unnamed.PainterResources
import unnamed.SelectionState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.StateValue
import unnamed.StringResources2
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@Suppress("UNUSED_EXPRESSION")
@Composable
fun ConstraintLayoutScope.PersonalLayoutBlock(
    onLayoutChanged: () -> Unit,
    spacing: SpacingTokens,
    tripTags: SelectionState,
    purposes: StateValue<Boolean>
) {
    val prevInvalid = d()
    f()

    val (personalImage) = createRefs()

    Icon(
        painter = PainterResources.painter(AppDrawableIds.personalIcon),
        contentDescription = null,
        modifier = Modifier.constrainAs(personalImage, TitleConstraints::applyConstraints),
        tint = ColorTokens.iconTint
    )

    val tvPersonal = createRef()
    // Remembered per icon reference, so the label constraint object survives recompositions until
    // that reference changes.
    val labelConstraints = remember(personalImage) {
        LabelConstraints(personalImage)
    }

    Text(
        text = StringResources2.text(AppStringIds.personalLabel),
        modifier = Modifier.constrainAs(tvPersonal, labelConstraints::applyConstraints),
        color = ColorPalette.textColor,
        style = TypographyTokens.labelStyle
    )

    val toggleTag = createRef()

    Spacer(
        modifier = Modifier
            .constrainAs(toggleTag, ProfileRowConstraints(spacing)::applyConstraints)
            .size(DimenUnits.dp(14))
            .clickableNoRipple(
                onClick = ToggleSelectionAction(tripTags, purposes)::toggleSelection
            )
            .thenIfElse(
                ChooseProfileFragment.isBusinessSelected(purposes),
                binaryOperation = ProfileBorderModifier(spacing),
                elseBuilder = DefaultBorderModifier
            )
    )

    // The callback fires only when the children changed d() from its value at entry.
    if (d() != prevInvalid) {
        onLayoutChanged()
    }
}
