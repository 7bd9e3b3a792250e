/*
 * Composes a row inside a constraint layout: an icon, a title text constrained against that icon,
 * and a 14 dp element whose click handler is PersonalPageLambda4 with the view model and
 * flagState. The title's constraint lambda is rebuilt only when the icon reference reports a
 * change. The boolean read from flagState goes to ModifierKt.conditional together with
 * PersonalPageLambda5 and PersonalPageSpacingConstraint. As in ContentTabsLambda, onLayoutChanged
 * runs when scope.d() differs after composing.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.l
import androidx.compose.material.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ralrivio.taxi_ui.util.extensions.ModifierKt

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.chooseprofile.ChooseProfileViewModel
import unnamed.DpUnits
import com.ralrivio.taxi_ui.R.drawable as DrawableIds
import unnamed.ImageResources
import unnamed.Spacing
import androidx.compose.runtime.State
import com.ralrivio.cdg_comfortconnect.R.string as StringIds
import unnamed.StringResources
import unnamed.TintColor

class PersonalPageContentLambda(
    private val scope: ConstraintLayoutScope,
    private val flags: Int,
    private val onLayoutChanged: Function0<Unit>,
    private val spacing: Spacing,
    private val viewModel: ChooseProfileViewModel,
    private val flagState: State<Boolean>,
) : Function2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        val unchangedBits = 2
        // Skip recomposition when nothing relevant changed.
        if (((changed and 0xb) xor 2) == 0 && composer.k()) {
            composer.L()
        } else {
            // Read before scope.f(), so the final comparison covers everything from scope.f()
            // onward.
            val previousHash = scope.d()
            scope.f()
            // Bits 7 to 9 of flags land in bits 4 to 6, combined with 8; for example flags = 0x200
            // gives 0x40 or 8 = 0x48.
            val dirty = (flags shr 3 and 0x70) or 8
            val scopeDirty = if ((dirty and 0xe) == 0) (dirty or (if (composer.S(scope)) 4 else unchangedBits)) else dirty
            // On this path composer.L() replaces the children, but the scope.d() comparison below
            // still runs.
            if (((scopeDirty and 0x5b) == 18 && composer.k())) {
                composer.L()
            } else {
                // Only the first reference from scope.j() is used; the title and the clickable
                // element take theirs from scope.i().
                val iconRef = scope.j().a()
                val iconModifier = scope.h(Modifier, iconRef, PersonalPageIconConstraint)
                IconKt.b(
                    ImageResources.painter(DrawableIds.personalPageIcon, composer, 0),
                    null,
                    iconModifier,
                    TintColor.Companion.unspecified(),
                    composer,
                    3128,
                    0,
                )
                val titleRef = scope.i()
                composer.A(1157296644)
                val iconRefChanged = composer.S(iconRef)
                var titleConstraint = composer.B()
                // The title constraint is rebuilt only when composer.S(iconRef) is true or
                // composer.B() returns the a_2.a.a() instance; otherwise the stored
                // PersonalPageLambda2 is reused.
                if (iconRefChanged || titleConstraint === a_2.a.a()) {
                    titleConstraint = PersonalPageLambda2(iconRef)
                    composer.r(titleConstraint)
                }
                composer.R()
                val titleModifier = scope.h(Modifier, titleRef, titleConstraint as Function1<Any?, Unit>)
                // Style and colour come from the theme tokens and are read again on every pass.
                val titleStyle = AppTypography.labelStyle()
                val titleColor = AppColors.labelText()
                TextKt.c(
                    StringResources.text(StringIds.personalPageTitle, composer, 0),
                    titleModifier,
                    titleColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    titleStyle,
                    composer,
                    384,
                    196608,
                    32760,
                )
                // The element is constrained by PersonalPageLambda3(spacing), given 14 dp through
                // SizeKt.w and wrapped with PersonalPageLambda4 as the click handler; the flag
                // from readBooleanFlag is evaluated during this pass.
                l.a(
                    ModifierKt.conditional(
                        ModifierKt.noRippleClickable(
                            SizeKt.w(
                                scope.h(Modifier, scope.i(), PersonalPageLambda3(spacing)),
                                DpUnits.dp(14),
                            ),
                            false,
                            PersonalPageLambda4(viewModel, flagState),
                            1,
                            null,
                        ),
                        ChooseProfileFragment.readBooleanFlag(flagState),
                        PersonalPageLambda5(spacing),
                        PersonalPageSpacingConstraint,
                    ),
                    composer,
                    0,
                )
            }
            // Constraint helpers changed while composing.
            if (scope.d() != previousHash) {
                // Reached on both branches of the inner test, so it also runs when the children
                // were skipped.
                onLayoutChanged.invoke()
            }
        }
    }
}
