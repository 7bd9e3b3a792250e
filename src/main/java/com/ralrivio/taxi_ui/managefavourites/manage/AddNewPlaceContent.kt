/*
 * Builds the content of a clickable add-new-place tile as a composable lambda. A modifier sized
 * with 40 gets a rounded background and a remembered AddNewPlaceClickAction2 as its click handler,
 * and that modifier then lays out a box. Inside the box, FitImage draws the ic_add_new_place
 * drawable at size 16. A click hands onPlaceSelected a value derived from SavedPlace together with
 * place.id.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingKt
import com.ralrivio.accompanist.designsystem.utils.ModifierUtilKt
import com.ralrivio.taxi_ui.custom.compose.FitImageKt

import kotlin.jvm.functions.Function0

import unnamed.BackgroundModifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.ColorFilterHolder
import unnamed.ComposeErrors
import unnamed.ComposeNodeHolder
import com.ralrivio.taxi_ui.R.drawable as IconResources
import unnamed.ImageAlignment
import unnamed.PainterResources
import unnamed.SavedPlace
import unnamed.ShapeFactory
import unnamed.im8
import androidx.compose.runtime.Applier
import unnamed.qi
import kotlin.jvm.functions.Function2
import unnamed.v02

internal class AddNewPlaceContent(
    private val onPlaceSelected: Function2<String, String, im8>,
    private val place: SavedPlace,
    private val changed: Int,
) : Function2<Composer, Int, im8> {

    /**
     * Worked flags: for flags 2, flags and 0xb is 2, so the body is skipped if composer.k() is
     * true. For flags 0, 3 or 10 the masked value is 0, 3 or 10, so the body always runs.
     */
    override fun invoke(
        composer: Composer,
        flags: Int,
    ): im8 {
        // Skip the content when nothing changed and the composer allows skipping.
        if ((flags and 0xb) != 2 || !composer.k()) {
            if (ComposerKt.O()) {
                // Trace key 870450870 and the label ending in ManageSavedPlaceComposable.kt:386
                // identify this lambda in traces.
                ComposerKt.Z(
                    870450870,
                    flags,
                    -1,
                    "com.ralrivio.taxi_ui.managefavourites.manage.getAddNewPlaceContent.<anonymous>.<anonymous> (ManageSavedPlaceComposable.kt:386)",
                )
            }
            var clickableBgModifier: Modifier =
                SizeKt.w(
                    Modifier.i1,
                    v02.g(40),
                )
            // The corner radius is read from the CdgZig spacing tokens with the composer and 8,
            // then wrapped in a rounded shape for the background.
            clickableBgModifier =
                BackgroundModifier.background(
                    clickableBgModifier,
                    ShapeFactory.rounded(CdgZigSpacingKt.getCdgZigSpacing(CdgTheme.INSTANCE, composer, 8).cornerRadius()),
                )
            // Reuse the remembered click action unless the callback or the place changed.
            composer.A(511388516)
            var changed = composer.S(onPlaceSelected)
            changed = changed or composer.S(place)
            var it = composer.B()
            // Either check alone rebuilds the action, so a new callback with an unchanged place
            // still gets a fresh AddNewPlaceClickAction2 and clicks never reach an old callback.
            if (changed || it === Composer.a.a()) {
                it = AddNewPlaceClickAction2(onPlaceSelected, place)
                composer.r(it)
            }
            composer.R()
            // The remembered action becomes the click handler of the sized, rounded modifier, and
            // this same modifier is later turned into the box's layout function, meta5.
            clickableBgModifier =
                ModifierUtilKt.withClickAction(
                    clickableBgModifier,
                    false,
                    null,
                    null,
                    it as Function0<im8>,
                    7,
                    null,
                )
            val placeAlignment = qi.a.e()
            composer.A(733328855)
            val boxMeasurePolicy =
                BoxKt.h(
                    placeAlignment,
                    false,
                    composer,
                    6,
                )
            composer.A(-1323940314)
            val localDensity2 = composer.o(CompositionLocalsKt.e())
            val localLayoutDirection3 = composer.o(CompositionLocalsKt.j())
            val localFontFamilyResolver4 = composer.o(CompositionLocalsKt.n())
            val parent = ComposeUiNode.j1
            val location = parent.a()
            val meta5 = LayoutKt.b(clickableBgModifier)
            // Composition stops through ComposeErrors.invalidApplier unless composer.l() returns
            // an Applier, and this check comes before any node is created.
            if (composer.l() !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.K(location)
            } else {
                composer.q()
            }
            composer.H()
            // The four values are each set with a different parent member: first the measure
            // policy, then the three values read from the composer above.
            val ppv = Updater.a(composer)
            Updater.c(ppv, boxMeasurePolicy, parent.d())
            Updater.c(ppv, localDensity2, parent.b())
            Updater.c(ppv, localLayoutDirection3, parent.c())
            Updater.c(ppv, localFontFamilyResolver4, parent.f())
            composer.c()
            meta5.invoke(
                ComposeNodeHolder(composer),
                composer,
                0,
            )
            composer.A(2058660585)
            val recommend = BoxScopeInstance.a
            // The image modifier uses 16, smaller than the 40 given to the clickable box around
            // it.
            val clickableImageModifier =
                SizeKt.B(
                    Modifier.i1,
                    v02.g(16),
                )
            FitImageKt.FitImage(
                clickableImageModifier,
                PainterResources.painterResource(
                    IconResources.ic_add_new_place,
                    composer,
                    0,
                ),
                ImageAlignment.Factory.create(
                    ImageAlignment.FACTORY,
                    ColorFilterHolder.Companion.defaultValue(),
                    0,
                    2,
                    null,
                ),
                null,
                composer,
                454,
                8,
            )
            // These four closing calls follow the three composer.A calls and the composer.c call
            // made since the measure policy, so keep their count and order in step with those if
            // the nesting changes.
            composer.R()
            composer.t()
            composer.R()
            composer.R()
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            // On the skip path nothing is emitted, and the function still returns im8.a as the
            // full path does.
            composer.L()
        }
        return im8.a
    }
}
