/*
 * Holds two prebuilt composable lambdas, each drawing one map-pin drawable through a modifier
 * chain built from the value 20, a Surface-token colour with a shape from BrushFactory.f, and the
 * value 5. The two differ only in the drawable (MapPinStart or MapPinEnd), in their key, and in
 * which pair of the four shape arguments gets 10. Both are created once with the object and
 * reached through the getters.
 */
package com.ralrivio.taxi_ui.ridelanding.compose.place

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import unnamed.BrushFactory
import unnamed.ColorFilterHolder
import unnamed.ColorResolver
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import kotlin.jvm.functions.Function3
import unnamed.ComposableScope
import com.ralrivio.taxi_ui.R.drawable as IconResources
import unnamed.PainterResources
import unnamed.i81
import unnamed.v02

public object ComposableSingletons {

  public object PlacesComposableKt {

    /**
     * This is the start-pin lambda. The first argument to i81.c matches the key given to
     * ComposerKt.Z inside. The icon scope parameter is never read; only the composer `it` and
     * `changed` are used.
     */
    private val `lambda-1`: Function3<ComposableScope, Composer, Int, Unit> =
        i81.c(
            -710167391,
            false,
            { icon: ComposableScope, it: Composer, changed: Int ->
              if (ComposerKt.O()) {
                // This runs only while ComposerKt.O() is true, and the ComposerKt.Y() call below
                // uses the same check, so the two calls stay paired.
                ComposerKt.Z(
                    -710167391,
                    changed,
                    -1,
                    "com.ralrivio.taxi_ui.ridelanding.compose.place.ComposableSingletons\$PlacesComposableKt.lambda-1.<anonymous> (PlacesComposable.kt:159)"
                )
              }
              // Each modifier below takes the previous one as its input, so the chain is built in
              // this order: 20 first, then the colour and shape, then 5.
              val modifier: Modifier =
                  SizeKt.w(
                      Modifier.i1,
                      v02.g(20)
                  )
              // The Surface token is resolved against the composer and passed with 0.5F. The shape
              // gets 10 at its second and third arguments and 0 at its first and fourth, the
              // reverse of lambda-2.
              val background: Modifier =
                  BackgroundKt.c(
                      modifier,
                      ColorFilterHolder.m(
                          ColorResolver.a(ColorTokens.Surface, it, 0), 0.5F, 0F, 0F, 0F, 14, null),
                      BrushFactory.f(
                          0F,
                          v02.g(10F),
                          v02.g(10F),
                          0F,
                          9,
                          null
                      )
                  )
              val padding: Modifier =
                  PaddingKt.i(
                      background,
                      v02.g(5)
                  )
              IconKt.b(
                  PainterResources.d(
                      IconResources.MapPinStart,
                      it,
                      0
                  ),
                  null,
                  padding,
                  ColorFilterHolder.b.h(),
                  it,
                  3128,
                  0
              )
              if (ComposerKt.O()) {
                ComposerKt.Y()
              }
            }
        )

    /**
     * This is the end-pin counterpart of lambda-1, built the same way with its own key,
     * 1760777944, and the MapPinEnd drawable.
     */
    private val `lambda-2`: Function3<ComposableScope, Composer, Int, Unit> =
        i81.c(
            1760777944,
            false,
            { icon: ComposableScope, it: Composer, changed: Int ->
              if (ComposerKt.O()) {
                ComposerKt.Z(
                    1760777944,
                    changed,
                    -1,
                    "com.ralrivio.taxi_ui.ridelanding.compose.place.ComposableSingletons\$PlacesComposableKt.lambda-2.<anonymous> (PlacesComposable.kt:179)"
                )
              }
              val modifier: Modifier =
                  SizeKt.w(
                      Modifier.i1,
                      v02.g(20)
                  )
              // Here 10 goes to the first and fourth shape arguments and 0 to the middle two, and
              // the fifth argument is 6 instead of 9, mirroring the start pin.
              val background: Modifier =
                  BackgroundKt.c(
                      modifier,
                      ColorFilterHolder.m(
                          ColorResolver.a(ColorTokens.Surface, it, 0), 0.5F, 0F, 0F, 0F, 14, null),
                      BrushFactory.f(
                          v02.g(10F),
                          0F,
                          0F,
                          v02.g(10F),
                          6,
                          null
                      )
                  )
              val padding: Modifier =
                  PaddingKt.i(
                      background,
                      v02.g(5)
                  )
              IconKt.b(
                  PainterResources.d(
                      IconResources.MapPinEnd,
                      it,
                      0
                  ),
                  null,
                  padding,
                  ColorFilterHolder.b.h(),
                  it,
                  3128,
                  0
              )
              if (ComposerKt.O()) {
                ComposerKt.Y()
              }
            }
        )

    /**
     * Each call returns the same lambda instance, because the object sets its fields only once.
     */
    public fun `getLambda-1`(): Function3<ComposableScope, Composer, Int, Unit> = `lambda-1`

    public fun `getLambda-2`(): Function3<ComposableScope, Composer, Int, Unit> = `lambda-2`
  }
}
