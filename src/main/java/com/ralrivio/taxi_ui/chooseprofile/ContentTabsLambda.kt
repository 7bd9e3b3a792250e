/*
 * Composes one constraint-layout body: a tab row, a pager constrained against the tabs and a
 * bottom surface, a divider strip, and that surface. Tapping a tab launches a coroutine that
 * scrolls pagerState, and a value read from pagerState on every pass is handed back to the tab
 * row. Page bodies come from ContentPagerBodyLambda and the surface body from
 * ContentSurfaceLambda, both built from the fragment, view model and state passed to the
 * constructor. After composing, a change in scope.d() triggers onLayoutChanged.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.l
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ralrivio.accompanist.designsystem.component.TabsKt
import com.google.accompanist.pager.Pager
import com.google.accompanist.pager.PagerState

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.taxi_ui.chooseprofile.ChooseProfileViewModel
import unnamed.ComposableLambdas
import unnamed.DpUnits
import unnamed.Spacing
import androidx.compose.runtime.State

/**
 * flags is read only to build dirty; every other constructor value passes straight to child
 * composables or callback lambdas.
 */
class ContentTabsLambda(
    private val scope: ConstraintLayoutScope,
    private val flags: Int,
    private val onLayoutChanged: Function0<Unit>,
    private val pagerState: PagerState,
    private val tabs: List<String>,
    private val spacing: Spacing,
    private val coroutineScope: CoroutineScope,
    private val fragment: ChooseProfileFragment,
    private val maxLengthState: State<Int>,
    private val flag: Boolean,
    private val viewModel: ChooseProfileViewModel,
    private val title: String,
) : Function2<a_2, Int, Unit> {
    /**
     * Only bits 0, 1 and 3 of changed are tested: changed = 2 gives (2 and 0xb) xor 2 = 0, so
     * composer.k() decides, while changed = 3 gives 1 and always composes.
     */
    override fun invoke(composer: a_2, changed: Int) {
        // Skip recomposition when nothing relevant changed.
        if (((changed and 0xb) xor 2) == 0 && composer.k()) {
            composer.L()
            // Returning here also skips the scope.d() comparison, so onLayoutChanged never runs on
            // this path.
            return
        }

        // Read before scope.f() and all children, so the final comparison covers everything this
        // pass did.
        val previousHash = scope.d()
        scope.f()
        // Bits 7 to 9 of flags land in bits 4 to 6, combined with 8; for example flags = 0x180
        // gives (0x30 and 0x70) or 8 = 0x38.
        val dirty = 8 or (flags shr 3 and 0x70)
        val scopeDirty = if ((dirty and 0xe) == 0) (dirty or (if (composer.S(scope)) 4 else 2)) else dirty
        if (!((scopeDirty and 0x5b) == 18 && composer.k())) {
            // Both references are taken up front because the pager, composed before the surface,
            // is constrained against surfaceRef.
            val refs = scope.j()
            val tabsRef = refs.a()
            val surfaceRef = refs.b()
            val tabsModifier = scope.h(Modifier, tabsRef, ContentTitleConstraintLambda)
            val currentPage = pagerState.v()
            // A new ContentPagerPageChangeLambda is built on every pass; each tap starts a
            // separate scroll coroutine.
            TabsKt.tabRow(
                tabs,
                tabsModifier,
                null,
                currentPage,
                0L,
                0L,
                null,
                ContentPagerPageChangeLambda(coroutineScope, pagerState),
                composer,
                8,
                116,
            )
            val pagerRef = scope.i()
            composer.A(511388516)
            // Uses or rather than ||, so composer.S is called for both references on every pass.
            val refsChanged = composer.S(tabsRef) or composer.S(surfaceRef)
            var pagerConstraint = composer.B()
            // The pager constraint is rebuilt only when either reference reports a change or
            // composer.B() returns the a_2.a.a() instance; otherwise the value from B() is reused.
            if (refsChanged || pagerConstraint === a_2.a.a()) {
                pagerConstraint = ContentBottomConstraintLambda(tabsRef, surfaceRef)
                composer.r(pagerConstraint)
            }
            composer.R()
            val pagerModifier = scope.h(Modifier, pagerRef, pagerConstraint as Function1<Any?, Unit>)
            // The pager's page content is ContentPagerBodyLambda built with the fragment and
            // maxLengthState.
            Pager.a(
                pagerState,
                pagerModifier,
                false,
                0.0f,
                false,
                null,
                null,
                null,
                ComposableLambdas.composableLambda(composer, 898216986, true, ContentPagerBodyLambda(fragment, maxLengthState)),
                composer,
                100663296,
                252,
            )
            val dividerRef = scope.i()
            composer.A(1157296644)
            val surfaceRefChanged = composer.S(surfaceRef)
            var dividerConstraint = composer.B()
            // Same rebuild rule as the pager constraint, but keyed only on surfaceRef.
            if (surfaceRefChanged || dividerConstraint === a_2.a.a()) {
                dividerConstraint = ContentBottomSpacerLambda(surfaceRef)
                composer.r(dividerConstraint)
            }
            composer.R()
            val dividerModifier = scope.h(Modifier, dividerRef, dividerConstraint as Function1<Any?, Unit>)
            val colors = AppColors.INSTANCE
            // Divider strip: its constrained modifier gets colors.divider() through
            // BackgroundKt.d.
            l.a(BackgroundKt.d(dividerModifier, colors.divider(), null, 2, null), composer, 0)
            val surfaceModifier = scope.h(Modifier, surfaceRef, ContentSurfaceConstraint)
            val padding = spacing.screenPadding()
            // The surface gets spacing.screenPadding() in the first three padding slots and this
            // fixed 50 dp in the last.
            val bottomPadding = DpUnits.dp(50)
            SurfaceKt.a(
                PaddingKt.l(surfaceModifier, spacing.screenPadding(), padding, spacing.screenPadding(), bottomPadding),
                null,
                colors.panelBackground(),
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdas.composableLambda(composer, 1230712721, true, ContentSurfaceLambda(flag, viewModel, title, fragment)),
                composer,
                12583296,
                122,
            )
        }
        // Constraint helpers changed while composing.
        if (scope.d() != previousHash) {
            // Called synchronously within this pass, after all four children have been composed.
            onLayoutChanged.invoke()
        }
    }
}
