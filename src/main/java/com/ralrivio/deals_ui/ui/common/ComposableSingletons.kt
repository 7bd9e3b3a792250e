/*
 * Holds twenty composable lambdas as public mutable fields spread over five nested objects. Each
 * lambda is created once, when its object is initialized, by
 * ComposableLambdaKt.composableLambdaInstance with a fixed integer key. Every body first tests the
 * changed bits against a mask and composer.k(). It then either runs its work between optional
 * ComposerKt.Z and ComposerKt.Y calls, or only calls composer.L(). The work reads Android string
 * and drawable resources through stringResource and painterResource, plus design-system colors,
 * typography and spacing, and passes them into TextKt, IconKt, ProgressIndicatorKt, SurfaceKt and
 * SpacerKt calls. Four bodies build a layout node through one fixed sequence of composer group,
 * node and Updater calls whose openings and closings match one for one.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.IconKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.material3.TextKt as TextKt3
import androidx.compose.material3.ProgressIndicatorKt as ProgressIndicatorKt3
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.deals_ui.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.DealsColorsKt

/**
 * Container for the composable lambda singletons used across the deals UI.
 */
object ComposableSingletons {
    /**
     * Groups five lambdas, all of which read resources named deals_web_view_*. lambda1 passes a
     * drawable and a string to IconKt.b, and the other four each pass a single string to TextKt.c.
     * lambda2 and lambda3 take a RowScope as their first parameter, so they test changed with mask
     * 0x51 and target 16 instead of 0xb and target 2.
     */
    object CdgZigDealsWebViewKt {
        /**
         * Built once, when CdgZigDealsWebViewKt is first initialized, with key -737957291;
         * ComposerKt.Z below repeats that key. The body runs unless (changed and 0xb) equals 2 and
         * composer.k() is true. Worked cases, with 0xb being binary 1011: changed = 0 gives 0, so
         * the body runs; changed = 2 or 6 gives 2, so it runs only when composer.k() is false;
         * changed = 1 gives 1, so it runs. Because the field is a public var, any later
         * reassignment replaces this lambda for every reader.
         */
        var lambda1: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -737957291,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    // ComposerKt.Z here and ComposerKt.Y at the end are each guarded by their own
                    // call to ComposerKt.O(). They therefore run as a pair only while O() gives
                    // the same answer at the start and the end of the body.
                    if (ComposerKt.O()) {
                        // The arguments are this lambda's key, the incoming changed value, -1 and
                        // a label string naming this lambda. The key equals the one given to
                        // composableLambdaInstance above, so edit both together.
                        ComposerKt.Z(
                            -737957291,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigDealsWebViewKt.lambda-1.<anonymous> (CdgZigDealsWebView.kt:199)"
                        )
                    }
                    // painterResource reads R.drawable.deals_web_view_icon. stringResource reads
                    // R.string.deals_web_view_secondary_action, the same string that lambda3
                    // passes to TextKt.c, so one resource edit changes both. The fourth argument
                    // comes from MaterialTheme.a.a(composer, 8).j() and is read again on every run
                    // of the body. The trailing integers are 8 and 4.
                    IconKt.b(
                        PainterResources_androidKt.painterResource(
                            R.drawable.deals_web_view_icon,
                            composer,
                            0
                        ),
                        StringResources_androidKt.stringResource(
                            R.string.deals_web_view_secondary_action,
                            composer,
                            0
                        ),
                        null,
                        MaterialTheme.a.a(composer, 8).j(),
                        composer,
                        8,
                        4
                    )
                    // Runs only after every call in the body has returned normally. An exception
                    // thrown inside the body leaves the earlier ComposerKt.Z call without this
                    // matching ComposerKt.Y.
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    // Reached only when (changed and 0xb) equals 2 and composer.k() returns true.
                    // On this path none of the resource lookups or theme reads above happen.
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key -523840637. The RowScope first parameter shifts the changed test to mask 0x51
         * (binary 1010001) against 16. For changed = 16 or 18 the masked value is 16, so the body
         * runs only when composer.k() is false. For changed = 0, 1 or 17 the masked value is 0, 1
         * or 17, so the body always runs.
         */
        var lambda2: Function3<RowScope, Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -523840637,
                false
            ) { rowScope: RowScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 16 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -523840637,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigDealsWebViewKt.lambda-2.<anonymous> (CdgZigDealsWebView.kt:245)"
                        )
                    }
                    // The only resource passed is R.string.deals_web_view_primary_action. Every
                    // other value argument is null, 0, 0L or false, except the
                    // TextAlign.g(TextAlign.Companion.a()) value in the tenth position. lambda3
                    // uses this same argument list and the same trailing 0, 0, 130558, differing
                    // only in the string resource.
                    TextKt.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_web_view_primary_action,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130558
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    // Reached only when (changed and 0x51) equals 16 and composer.k() is true. The
                    // stringResource lookup is then skipped as well.
                    composer.L()
                }
            } as Function3<RowScope, Composer, Int, Unit>

        /**
         * Key -1354494271. Same shape as lambda2, including the RowScope parameter, the 0x51 mask
         * and the trailing 130558. It passes R.string.deals_web_view_secondary_action, which
         * lambda1 also passes as the second argument of IconKt.b.
         */
        var lambda3: Function3<RowScope, Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -1354494271,
                false
            ) { rowScope: RowScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 16 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -1354494271,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigDealsWebViewKt.lambda-3.<anonymous> (CdgZigDealsWebView.kt:260)"
                        )
                    }
                    // Apart from the string resource, this argument list matches lambda2's call
                    // exactly, so a change to text alignment or the trailing integers in one
                    // usually needs the same change in the other.
                    TextKt.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_web_view_secondary_action,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130558
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function3<RowScope, Composer, Int, Unit>

        /**
         * Key -1009593776. It has no RowScope parameter, so it goes back to the 0xb mask. Unlike
         * lambda5, it passes a second argument built from SizeKt.n(Modifier.i1, 0.0f, 1, null).
         * Its TextKt.c call ends with 48, 0, 65020, while lambda5 ends with 0, 0, 65022. Apart
         * from that, the two calls differ only in their string resource and in which theme style
         * they read.
         */
        var lambda4: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -1009593776,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -1009593776,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigDealsWebViewKt.lambda-4.<anonymous> (CdgZigDealsWebView.kt:217)"
                        )
                    }
                    // Passes R.string.deals_web_view_dialog_title. The style argument is
                    // TextStyle.c applied to MaterialTheme.a.c(composer, 8).f(), with
                    // DealsColorsKt.dialogText() as its second argument, all remaining arguments
                    // null or 0L, and 4194302 as its trailing integer. lambda5 builds its style in
                    // the same way but reads .i() instead of .f().
                    TextKt.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_web_view_dialog_title,
                            composer,
                            0
                        ),
                        SizeKt.n(
                            Modifier.i1,
                            0.0f,
                            1,
                            null
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle.c(
                            MaterialTheme.a.c(composer, 8).f(),
                            DealsColorsKt.dialogText(),
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            4194302,
                            null
                        ),
                        composer,
                        48,
                        0,
                        65020
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    // Skipping here also skips the MaterialTheme and DealsColorsKt reads that feed
                    // the TextStyle.c call above.
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key -1424920593. Passes R.string.deals_web_view_dialog_message and puts null where
         * lambda4 puts its SizeKt.n modifier. Otherwise it follows lambda4's argument order.
         */
        var lambda5: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -1424920593,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -1424920593,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigDealsWebViewKt.lambda-5.<anonymous> (CdgZigDealsWebView.kt:225)"
                        )
                    }
                    // The TextStyle.c call here has the same arguments as in lambda4, including
                    // DealsColorsKt.dialogText() and 4194302. The one difference is that its base
                    // comes from MaterialTheme.a.c(composer, 8).i().
                    TextKt.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_web_view_dialog_message,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle.c(
                            MaterialTheme.a.c(composer, 8).i(),
                            DealsColorsKt.dialogText(),
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            4194302,
                            null
                        ),
                        composer,
                        0,
                        0,
                        65022
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds two lambdas that work as a unit: lambda2 passes lambda1 into SurfaceKt.a. Both use the
     * material ProgressIndicatorKt and SurfaceKt, not material3. LoadingViewKt further down uses
     * the material3 progress indicator instead.
     */
    object CdgZigFullScreenLoadingKt {
        /**
         * Key -492943063. ProgressIndicatorKt.a receives a modifier from PaddingKt.i(Modifier.i1,
         * Dp.g(20.0f)), then 0L, 0.0f, 0L and 0, then composer with trailing integers 6 and 30. It
         * uses no string or drawable resources.
         */
        var lambda1: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -492943063,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -492943063,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigFullScreenLoadingKt.lambda-1.<anonymous> (CdgZigFullScreenLoading.kt:24)"
                        )
                    }
                    // The 20.0f padding value is the same one LoadingViewKt passes to its
                    // material3 indicator. Change both if the two loading views should stay alike.
                    ProgressIndicatorKt.a(
                        PaddingKt.i(
                            Modifier.i1,
                            Dp.g(20.0f)
                        ),
                        0L,
                        0.0f,
                        0L,
                        0,
                        composer,
                        6,
                        30
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 642721580. Its body reads the lambda1 field each time it runs, not when the object
         * is built. Assigning a new value to CdgZigFullScreenLoadingKt.lambda1 therefore changes
         * what every later run of lambda2 passes to SurfaceKt.a.
         */
        var lambda2: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                642721580,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            642721580,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CdgZigFullScreenLoadingKt.lambda-2.<anonymous> (CdgZigFullScreenLoading.kt:23)"
                        )
                    }
                    // The first argument is SizeKt.w(Modifier.i1, Dp.g(100.0f)), and lambda1 goes
                    // in the seventh position, after null, 0L, 0L, null and 0.0f. The integers
                    // 1572870 and 62 follow the composer.
                    SurfaceKt.a(
                        SizeKt.w(
                            Modifier.i1,
                            Dp.g(100.0f)
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0.0f,
                        lambda1,
                        composer,
                        1572870,
                        62
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds seven lambdas. lambda1, lambda2, lambda4 and lambda6 each pass a single string
     * resource to TextKt3.c with no other styling; lambda2 and lambda4 both use
     * R.string.checkout_dialog_confirm. lambda3, lambda5 and lambda7 each build a layout node
     * whose measure policy comes from ColumnKt.a, then add text and spacer children to it.
     */
    object CustomCheckoutDialogKt {
        /**
         * Key 2090116790. Uses the material3 TextKt3.c, whose argument list is shorter than the
         * TextKt.c calls in CdgZigDealsWebViewKt. Every value argument after
         * R.string.checkout_dialog_action is null, 0, 0L or false, and the trailing integers are
         * 0, 0, 65534.
         */
        var lambda1: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                2090116790,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            2090116790,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-1.<anonymous> (CustomCheckoutDialog.kt:131)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_action,
                            composer,
                            0
                        ),
                        null,
                        0L,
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
                        null,
                        composer,
                        0,
                        0,
                        65534
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key -128109056. Its call is identical to lambda4's, down to the trailing 65534; both
         * pass R.string.checkout_dialog_confirm. A change meant for both confirm labels has to be
         * made in both bodies.
         */
        var lambda2: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -128109056,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -128109056,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-2.<anonymous> (CustomCheckoutDialog.kt:268)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_confirm,
                            composer,
                            0
                        ),
                        null,
                        0L,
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
                        null,
                        composer,
                        0,
                        0,
                        65534
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 1561391015. It works in one fixed order. First it opens groups and reads the measure
         * policy and composition locals. Next it creates or reuses a node, writes four values into
         * it through Updater.c and runs the modifier materializer. Then it emits spacer, title,
         * spacer, message, spacer and closes everything in reverse. lambda5 repeats this step for
         * step with different strings.
         */
        var lambda3: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                1561391015,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            1561391015,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-3.<anonymous> (CustomCheckoutDialog.kt:221)"
                        )
                    }
                    // SizeKt.n(Modifier.i1, 0.0f, 1, null) is wrapped in SizeKt.F(..., null,
                    // false, 3, null). This value is used only by LayoutKt.b below. The same
                    // nested expression is built again as the second argument of both TextKt3.c
                    // calls.
                    val modifierFillMaxWidth =
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        )
                    // The first of three composer.A openings. Together with composer.G below,
                    // these four openings are matched in reverse by the R, t, R, R calls at the
                    // end of the body. Any opening that is added or removed needs its closing
                    // partner changed too.
                    composer.A(-483455358)
                    // Built on every run from Arrangement.a.h() and Alignment.Companion.k(). It
                    // reaches the node only through the first Updater.c call, which pairs it with
                    // nodeCompanion.d().
                    val measurePolicyColumn = ColumnKt.a(
                        Arrangement.a.h(),
                        Alignment.Companion.k(),
                        composer,
                        0
                    )
                    // The second opening, keyed -1323940314. It comes before the three composer.o
                    // reads, which use CompositionLocalsKt.e(), j() and n(). Their results are
                    // kept in locals until Updater.c writes them, after composer.H.
                    composer.A(-1323940314)
                    val density = composer.o(
                        CompositionLocalsKt.e()
                    )
                    val layoutDirection =
                        composer.o(
                            CompositionLocalsKt.j()
                        )
                    val viewConfiguration =
                        composer.o(
                            CompositionLocalsKt.n()
                        )
                    // ComposeUiNode.j1 supplies the factory from a() and the getters d(), b(), c()
                    // and f(). Updater.c pairs those getters, in that order, with the measure
                    // policy, density, layout direction and view configuration.
                    val nodeCompanion =
                        ComposeUiNode.j1
                    val nodeFactory = nodeCompanion.a()
                    // LayoutKt.b is applied to the modifier built at the top of the body. The
                    // function it returns is invoked only after composer.c(), so the modifier
                    // reaches the node after the four Updater.c writes.
                    val materializer =
                        LayoutKt.b(
                            modifierFillMaxWidth
                        )
                    // ComposablesKt.c() is called only when composer.l() returns something that is
                    // not an Applier. Otherwise execution goes straight on to composer.G.
                    if (composer.l() !is Applier<*>) {
                        ComposablesKt.c()
                    }
                    composer.G()
                    // nodeFactory is handed to composer.K only when composer.g() returns true. On
                    // the other path composer.q() is called and the factory is not used.
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.q()
                    }
                    composer.H()
                    // All four Updater.c calls go through this one updater and sit between
                    // composer.H and composer.c. Moving any of them past composer.c would place it
                    // after the materializer call.
                    val updater = Updater.a(composer)
                    Updater.c(
                        updater,
                        measurePolicyColumn,
                        nodeCompanion.d()
                    )
                    Updater.c(
                        updater,
                        density,
                        nodeCompanion.b()
                    )
                    Updater.c(
                        updater,
                        layoutDirection,
                        nodeCompanion.c()
                    )
                    Updater.c(
                        updater,
                        viewConfiguration,
                        nodeCompanion.f()
                    )
                    // Comes after the last Updater.c and before materializer.invoke. The
                    // materializer receives SkippableUpdater.a(SkippableUpdater.b(composer)), the
                    // composer and 0.
                    composer.c()
                    materializer.invoke(
                        SkippableUpdater.a(
                            SkippableUpdater.b(
                                composer
                            )
                        ),
                        composer,
                        0
                    )
                    // The third composer.A opening, keyed 2058660585, placed after the
                    // materializer and before the children. It is the first group closed by the R
                    // at the start of the closing sequence.
                    composer.A(2058660585)
                    val columnScope =
                        ColumnScopeInstance.a
                    // Spacing is read through getSpacing(CdgTheme.INSTANCE, composer, 8).
                    // sectionSpacing is used once here, above the title; itemSpacing is used after
                    // the title and again after the message. Each value goes through SizeKt.o on
                    // Modifier.i1 into SpacerKt.a.
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).sectionSpacing()
                        ),
                        composer,
                        0
                    )
                    // Title child. It passes R.string.checkout_dialog_title with
                    // AppColors.titleText(), AppTypography.title() and the TextAlign.g value. The
                    // trailing integers 432, 196608, 32248 recur in the message call here and in
                    // both text calls of lambda5.
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_title,
                            composer,
                            0
                        ),
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        ),
                        AppColors.titleText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTypography.title(),
                        composer,
                        432,
                        196608,
                        32248
                    )
                    // The first itemSpacing spacer, separating title from message. It has the same
                    // form as the section spacer above except for the spacing accessor.
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).itemSpacing()
                        ),
                        composer,
                        0
                    )
                    // Message child, with the same argument shape as the title:
                    // R.string.checkout_dialog_message, AppColors.bodyText() and
                    // AppTypography.body().
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_message,
                            composer,
                            0
                        ),
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        ),
                        AppColors.bodyText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTypography.body(),
                        composer,
                        432,
                        196608,
                        32248
                    )
                    // A trailing itemSpacing spacer after the message, so the column ends with
                    // space below its last text.
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).itemSpacing()
                        ),
                        composer,
                        0
                    )
                    // Closing sequence, read by count and order. This R matches A(2058660585), t
                    // matches G, and the next two R calls match A(-1323940314) and then
                    // A(-483455358).
                    composer.R()
                    composer.t()
                    composer.R()
                    composer.R()
                    // The ComposerKt.Y guard comes only after all four closing calls, mirroring
                    // the ComposerKt.Z guard that came before the first opening.
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key -2055945124. Same call as lambda2, passing R.string.checkout_dialog_confirm with
         * trailing 0, 0, 65534.
         */
        var lambda4: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -2055945124,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -2055945124,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-4.<anonymous> (CustomCheckoutDialog.kt:330)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_confirm,
                            composer,
                            0
                        ),
                        null,
                        0L,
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
                        null,
                        composer,
                        0,
                        0,
                        65534
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 1413895509. A copy of lambda3 in every call, group key and integer except the two
         * string resources, checkout_dialog_second_title and checkout_dialog_second_message.
         * Layout changes meant for both dialogs have to be made in both bodies.
         */
        var lambda5: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                1413895509,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            1413895509,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-5.<anonymous> (CustomCheckoutDialog.kt:283)"
                        )
                    }
                    val modifierFillMaxWidth =
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        )
                    // Opens the same three composer.A keys as lambda3, in the same order, and
                    // closes them with the same R, t, R, R sequence at the end.
                    composer.A(-483455358)
                    val measurePolicyColumn = ColumnKt.a(
                        Arrangement.a.h(),
                        Alignment.Companion.k(),
                        composer,
                        0
                    )
                    composer.A(-1323940314)
                    val density = composer.o(
                        CompositionLocalsKt.e()
                    )
                    val layoutDirection =
                        composer.o(
                            CompositionLocalsKt.j()
                        )
                    val viewConfiguration =
                        composer.o(
                            CompositionLocalsKt.n()
                        )
                    val nodeCompanion =
                        ComposeUiNode.j1
                    val nodeFactory = nodeCompanion.a()
                    val materializer =
                        LayoutKt.b(
                            modifierFillMaxWidth
                        )
                    if (composer.l() !is Applier<*>) {
                        ComposablesKt.c()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.q()
                    }
                    composer.H()
                    val updater = Updater.a(composer)
                    Updater.c(
                        updater,
                        measurePolicyColumn,
                        nodeCompanion.d()
                    )
                    Updater.c(
                        updater,
                        density,
                        nodeCompanion.b()
                    )
                    Updater.c(
                        updater,
                        layoutDirection,
                        nodeCompanion.c()
                    )
                    Updater.c(
                        updater,
                        viewConfiguration,
                        nodeCompanion.f()
                    )
                    composer.c()
                    materializer.invoke(
                        SkippableUpdater.a(
                            SkippableUpdater.b(
                                composer
                            )
                        ),
                        composer,
                        0
                    )
                    composer.A(2058660585)
                    val columnScope =
                        ColumnScopeInstance.a
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).sectionSpacing()
                        ),
                        composer,
                        0
                    )
                    // Takes its text from R.string.checkout_dialog_second_title, with the same
                    // colors, typography and trailing integers as lambda3's title.
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_second_title,
                            composer,
                            0
                        ),
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        ),
                        AppColors.titleText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTypography.title(),
                        composer,
                        432,
                        196608,
                        32248
                    )
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).itemSpacing()
                        ),
                        composer,
                        0
                    )
                    // Takes its text from R.string.checkout_dialog_second_message, with the same
                    // body color and typography as lambda3's message.
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_second_message,
                            composer,
                            0
                        ),
                        SizeKt.F(
                            SizeKt.n(
                                Modifier.i1,
                                0.0f,
                                1,
                                null
                            ),
                            null,
                            false,
                            3,
                            null
                        ),
                        AppColors.bodyText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTypography.body(),
                        composer,
                        432,
                        196608,
                        32248
                    )
                    SpacerKt.a(
                        SizeKt.o(
                            Modifier.i1,
                            getSpacing(
                                CdgTheme.INSTANCE,
                                composer,
                                8
                            ).itemSpacing()
                        ),
                        composer,
                        0
                    )
                    // Mirrors the openings in reverse, exactly as in lambda3.
                    composer.R()
                    composer.t()
                    composer.R()
                    composer.R()
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 2066817110. Passes R.string.checkout_dialog_other_action with the same all-null/zero
         * argument list and trailing 65534 as lambda1, lambda2 and lambda4.
         */
        var lambda6: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                2066817110,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            2066817110,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-6.<anonymous> (CustomCheckoutDialog.kt:379)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_other_action,
                            composer,
                            0
                        ),
                        null,
                        0L,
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
                        null,
                        composer,
                        0,
                        0,
                        65534
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 1953467599. Builds the same kind of ColumnKt.a node as lambda3 and lambda5, with the
         * same group keys. It differs in three ways: it uses the modifier SizeKt.m(Modifier.i1,
         * 1.0f), it has no spacers, and it has a single TextKt3.c child.
         */
        var lambda7: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                1953467599,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            1953467599,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$CustomCheckoutDialogKt.lambda-7.<anonymous> (CustomCheckoutDialog.kt:348)"
                        )
                    }
                    // A single SizeKt.m call replaces the SizeKt.F/SizeKt.n chain of lambda3 and
                    // lambda5. Only LayoutKt.b reads it; the text child receives null in its
                    // modifier position.
                    val modifierFillMaxWidth = SizeKt.m(
                        Modifier.i1,
                        1.0f
                    )
                    // Same group key as in the other two column lambdas. It is closed by the last
                    // R of the R, t, R, R sequence below.
                    composer.A(-483455358)
                    val measurePolicyColumn = ColumnKt.a(
                        Arrangement.a.h(),
                        Alignment.Companion.k(),
                        composer,
                        0
                    )
                    composer.A(-1323940314)
                    val density = composer.o(
                        CompositionLocalsKt.e()
                    )
                    val layoutDirection =
                        composer.o(
                            CompositionLocalsKt.j()
                        )
                    val viewConfiguration =
                        composer.o(
                            CompositionLocalsKt.n()
                        )
                    val nodeCompanion =
                        ComposeUiNode.j1
                    val nodeFactory = nodeCompanion.a()
                    val materializer =
                        LayoutKt.b(
                            modifierFillMaxWidth
                        )
                    if (composer.l() !is Applier<*>) {
                        ComposablesKt.c()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.q()
                    }
                    composer.H()
                    val updater = Updater.a(composer)
                    Updater.c(
                        updater,
                        measurePolicyColumn,
                        nodeCompanion.d()
                    )
                    Updater.c(
                        updater,
                        density,
                        nodeCompanion.b()
                    )
                    Updater.c(
                        updater,
                        layoutDirection,
                        nodeCompanion.c()
                    )
                    Updater.c(
                        updater,
                        viewConfiguration,
                        nodeCompanion.f()
                    )
                    composer.c()
                    materializer.invoke(
                        SkippableUpdater.a(
                            SkippableUpdater.b(
                                composer
                            )
                        ),
                        composer,
                        0
                    )
                    composer.A(2058660585)
                    val columnScope =
                        ColumnScopeInstance.a
                    // Passes R.string.checkout_dialog_info with AppColors.bodyText(),
                    // AppTypography.info() and the TextAlign.g value. With null in the second
                    // position its trailing integers are 384, 196608, 32250, unlike the 432,
                    // 196608, 32248 of the lambda3 and lambda5 text calls, which do pass a
                    // modifier there.
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.checkout_dialog_info,
                            composer,
                            0
                        ),
                        null,
                        AppColors.bodyText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.g(
                            TextAlign.Companion.a()
                        ),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTypography.info(),
                        composer,
                        384,
                        196608,
                        32250
                    )
                    // Same closing order as the other column lambdas.
                    composer.R()
                    composer.t()
                    composer.R()
                    composer.R()
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds five lambdas. Each passes one string resource, a color from AppColors and
     * AppTypography.button() to TextKt3.c, and all five end with trailing integers 384, 196608,
     * 32762. R.string.deals_bottom_button_secondary_label appears in lambda2, lambda4 and lambda5.
     * lambda2 and lambda4 pair it with secondaryButtonText(), while lambda5 pairs it with
     * buttonText().
     */
    object DealsBottomButtonKt {
        /**
         * Key -440187266. Passes R.string.deals_bottom_button_label with AppColors.buttonText().
         */
        var lambda1: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -440187266,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -440187266,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$DealsBottomButtonKt.lambda-1.<anonymous> (DealsBottomButton.kt:105)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_bottom_button_label,
                            composer,
                            0
                        ),
                        null,
                        AppColors.buttonText(),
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
                        AppTypography.button(),
                        composer,
                        384,
                        196608,
                        32762
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 1211293551. Passes R.string.deals_bottom_button_secondary_label with
         * AppColors.secondaryButtonText(); lambda4 makes the identical call.
         */
        var lambda2: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                1211293551,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            1211293551,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$DealsBottomButtonKt.lambda-2.<anonymous> (DealsBottomButton.kt:128)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_bottom_button_secondary_label,
                            composer,
                            0
                        ),
                        null,
                        AppColors.secondaryButtonText(),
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
                        AppTypography.button(),
                        composer,
                        384,
                        196608,
                        32762
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key -1668821081. Passes R.string.deals_bottom_button_alternate_label with
         * AppColors.buttonText(). This is the only lambda here that reads that string.
         */
        var lambda3: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -1668821081,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -1668821081,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$DealsBottomButtonKt.lambda-3.<anonymous> (DealsBottomButton.kt:158)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_bottom_button_alternate_label,
                            composer,
                            0
                        ),
                        null,
                        AppColors.buttonText(),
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
                        AppTypography.button(),
                        composer,
                        384,
                        196608,
                        32762
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 561311832. Its call is identical to lambda2's: same string, same color and same
         * trailing integers.
         */
        var lambda4: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                561311832,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            561311832,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$DealsBottomButtonKt.lambda-4.<anonymous> (DealsBottomButton.kt:181)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_bottom_button_secondary_label,
                            composer,
                            0
                        ),
                        null,
                        AppColors.secondaryButtonText(),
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
                        AppTypography.button(),
                        composer,
                        384,
                        196608,
                        32762
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Key 1020062955. Passes the same string as lambda2 and lambda4 but with
         * AppColors.buttonText() instead of secondaryButtonText(). It is the only bottom-button
         * lambda that combines that string with that color.
         */
        var lambda5: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                1020062955,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            1020062955,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$DealsBottomButtonKt.lambda-5.<anonymous> (DealsBottomButton.kt:203)"
                        )
                    }
                    TextKt3.c(
                        StringResources_androidKt.stringResource(
                            R.string.deals_bottom_button_secondary_label,
                            composer,
                            0
                        ),
                        null,
                        AppColors.buttonText(),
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
                        AppTypography.button(),
                        composer,
                        384,
                        196608,
                        32762
                    )
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds one lambda. It builds a layout node with a BoxKt.h measure policy and a single
     * material3 ProgressIndicatorKt3.a child, following the same composer call order as the
     * checkout dialog lambdas.
     */
    object LoadingViewKt {
        /**
         * Key -17710259. It reads no string or drawable resources; everything it passes comes from
         * Modifier.i1, Alignment, Dp.g and the composition locals.
         */
        var lambda1: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(
                -17710259,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.k()) {
                    if (ComposerKt.O()) {
                        ComposerKt.Z(
                            -17710259,
                            changed,
                            -1,
                            "com.ralrivio.deals_ui.ui.common.ComposableSingletons\$LoadingViewKt.lambda-1.<anonymous> (LoadingView.kt:20)"
                        )
                    }
                    // SizeKt.k(Modifier.i1, 1.0f) is passed on through SizeKt.l(..., 0.0f, 1,
                    // null). Only LayoutKt.b reads the result; the progress indicator gets its own
                    // padding modifier.
                    val modifierFillMaxSize =
                        SizeKt.l(
                            SizeKt.k(
                                Modifier.i1,
                                1.0f
                            ),
                            0.0f,
                            1,
                            null
                        )
                    val boxAlignmentCenter =
                        Alignment.Companion.e()
                    // Uses group key 733328855 where the column lambdas use -483455358. The
                    // -1323940314 and 2058660585 keys that follow are the same as theirs. The
                    // closing R, t, R, R at the end pairs with these openings in reverse.
                    composer.A(733328855)
                    // BoxKt.h receives the Alignment.Companion.e() value, false and 6. Its result
                    // is written through Updater.c with nodeCompanion.d(), the same slot the
                    // column lambdas fill with ColumnKt.a.
                    val measurePolicyMaybeCache = BoxKt.h(
                        boxAlignmentCenter,
                        false,
                        composer,
                        6
                    )
                    composer.A(-1323940314)
                    val density = composer.o(
                        CompositionLocalsKt.e()
                    )
                    val layoutDirection =
                        composer.o(
                            CompositionLocalsKt.j()
                        )
                    val viewConfiguration =
                        composer.o(
                            CompositionLocalsKt.n()
                        )
                    val nodeCompanion =
                        ComposeUiNode.j1
                    val nodeFactory = nodeCompanion.a()
                    val materializer =
                        LayoutKt.b(
                            modifierFillMaxSize
                        )
                    if (composer.l() !is Applier<*>) {
                        ComposablesKt.c()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.K(nodeFactory)
                    } else {
                        composer.q()
                    }
                    composer.H()
                    val updater = Updater.a(composer)
                    Updater.c(
                        updater,
                        measurePolicyMaybeCache,
                        nodeCompanion.d()
                    )
                    Updater.c(
                        updater,
                        density,
                        nodeCompanion.b()
                    )
                    Updater.c(
                        updater,
                        layoutDirection,
                        nodeCompanion.c()
                    )
                    Updater.c(
                        updater,
                        viewConfiguration,
                        nodeCompanion.f()
                    )
                    composer.c()
                    materializer.invoke(
                        SkippableUpdater.a(
                            SkippableUpdater.b(
                                composer
                            )
                        ),
                        composer,
                        0
                    )
                    composer.A(2058660585)
                    val boxScopeInstance =
                        BoxScopeInstance.a
                    // The material3 ProgressIndicatorKt3.a takes fewer arguments than the material
                    // ProgressIndicatorKt.a in CdgZigFullScreenLoadingKt. Both receive
                    // PaddingKt.i(Modifier.i1, Dp.g(20.0f)); here the trailing integers are 6 and
                    // 6.
                    ProgressIndicatorKt3.a(
                        PaddingKt.i(
                            Modifier.i1,
                            Dp.g(20.0f)
                        ),
                        0L,
                        0.0f,
                        composer,
                        6,
                        6
                    )
                    // Closes the box groups in reverse order of opening, as in the column lambdas.
                    composer.R()
                    composer.t()
                    composer.R()
                    composer.R()
                    if (ComposerKt.O()) {
                        ComposerKt.Y()
                    }
                } else {
                    // Reached only when (changed and 0xb) equals 2 and composer.k() is true. In
                    // that case no group is opened, so the closing calls above are not needed.
                    composer.L()
                }
            } as Function2<Composer, Int, Unit>
    }
}
