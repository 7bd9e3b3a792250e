/*
 * Shows the design-system snackbar bound to the given host state, padded 36 dp from the bottom and
 * tagged with a test id read from a string resource. When the composer is skipping and the masked
 * change bits equal 0b10, it skips and keeps the previous snackbar. The state is shared with
 * whatever code posts messages to that host.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.ngp.car_ride_ui.R

internal class RideLandingFragmentScreenContent4(
  private val snackBarHostState: SnackbarHostState,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    i: Int,
  ) {
    if ((i and 0b1011) != 0b10 || !composer.skipping) {
      CdgZigSnackbar(
        Modifier
          .testId(stringResource(R.string.test_id_lbl_success_promo_code_toast, composer, 0))
          .padding(bottom = 36.dp),
        snackBarHostState,
        null,
        null,
        false,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }

}
