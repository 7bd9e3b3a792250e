/*
 * Forwards a three-argument composable call to content1 along with the composer. Unlike the icon
 * lambdas it has no skip check, so content1 runs on every call, between the optional trace start
 * and end.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import kotlin.jvm.functions.Function3
import unnamed.ComposableScope
import unnamed.im8
import kotlin.jvm.functions.Function2

internal class SwapTwoIconButtonContent2(
    private val content1: Function2<Composer, Int, im8>,
    private val changed: Int,
) : Function3<ComposableScope, Composer, Int, im8> {
    override fun invoke(scope: ComposableScope, composer: Composer, flags: Int): im8 {
        if (ComposerKt.O()) {
            ComposerKt.Z(
                -1051175734,
                flags,
                -1,
                "com.ralrivio.taxi_ui.managefavourites.manage.SwapTwoIconButton.<anonymous>.<anonymous> (ManageSavedPlaceComposable.kt:611)",
            )
        }
        // content1 receives (changed shr 15) and 14 rather than flags. For example, changed =
        // 98304 shifts to 3 and masks to 2.
        content1.invoke(composer, (changed shr 15) and 14)
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
        return im8.a
    }
}
