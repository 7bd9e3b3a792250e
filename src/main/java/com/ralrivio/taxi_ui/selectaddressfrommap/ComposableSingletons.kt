/*
 * Holds two prebuilt composable lambdas. One draws the MapMarker drawable with a test tag taken
 * from the PickupPointTitle string; the other draws BackArrow with no modifier. Both are created
 * once with the object and returned by the getters. Each skips its body when the changed check and
 * it.k() allow it.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_ui.R.drawable as IconResources
import unnamed.PainterResources
import unnamed.StringResourceLookup
import com.ralrivio.taxi_ui.R.string as StringResources2
import unnamed.i81
import kotlin.jvm.functions.Function2

public object ComposableSingletons {

  public object SelectAddressFromMapFragmentKt {

    /**
     * Worked example of the check: changed = 2 gives 2 and 0xb = 2, so if it.k() is true only
     * it.L() runs. Changed = 3 gives 3 and 0xb = 3, so the image is drawn.
     */
    private val `lambda-1`: Function2<Composer, Int, Unit> = i81.c(
        1582790391,
        false,
        { it: Composer, changed: Int ->
          // Skip recomposition when nothing changed and the composer allows skipping.
          if ((changed and 0xb) == 2 && it.k()) {
            it.L()
          } else {
            if (ComposerKt.O()) {
              ComposerKt.Z(
                  1582790391,
                  changed,
                  -1,
                  "com.ralrivio.taxi_ui.selectaddressfrommap.ComposableSingletons\$SelectAddressFromMapFragmentKt.lambda-1.<anonymous> (SelectAddressFromMapFragment.kt:258)"
              )
            }
            // The Modifier is tagged via testIdTag with the value StringResourceLookup.b returns
            // for PickupPointTitle, and that lookup needs the composer `it`.
            ImageKt.b(
                PainterResources.d(
                    IconResources.MapMarker,
                    it,
                    0
                ),
                null,
                Modifier.i1.testIdTag(
                    StringResourceLookup.b(StringResources2.PickupPointTitle, it, 0)),
                null,
                null,
                0F,
                null,
                it,
                56,
                120
            )
            if (ComposerKt.O()) {
              ComposerKt.Y()
            }
          }
        }
    )

    /**
     * This uses the same skip check and the same paired ComposerKt.Z and ComposerKt.Y calls as
     * lambda-1, with the key 1961279917.
     */
    private val `lambda-2`: Function2<Composer, Int, Unit> = i81.c(
        1961279917,
        false,
        { it: Composer, changed: Int ->
          if ((changed and 0xb) == 2 && it.k()) {
            it.L()
          } else {
            if (ComposerKt.O()) {
              ComposerKt.Z(
                  1961279917,
                  changed,
                  -1,
                  "com.ralrivio.taxi_ui.selectaddressfrommap.ComposableSingletons\$SelectAddressFromMapFragmentKt.lambda-2.<anonymous> (SelectAddressFromMapFragment.kt:316)"
              )
            }
            // Unlike lambda-1, the third argument is null, so no tag is set, and the trailing
            // integer is 124 instead of 120.
            ImageKt.b(
                PainterResources.d(
                    IconResources.BackArrow,
                    it,
                    0
                ),
                null,
                null,
                null,
                null,
                0F,
                null,
                it,
                56,
                124
            )
            if (ComposerKt.O()) {
              ComposerKt.Y()
            }
          }
        }
    )

    public fun `getLambda-1`(): Function2<Composer, Int, Unit> = `lambda-1`

    public fun `getLambda-2`(): Function2<Composer, Int, Unit> = `lambda-2`
  }
}
