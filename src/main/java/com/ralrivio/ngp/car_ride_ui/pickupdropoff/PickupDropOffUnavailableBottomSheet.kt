/*
 * Shows a modal bottom sheet telling the user that location information is unavailable, with an
 * image, a title, a description and a full-width button. Swiping the sheet away, tapping outside
 * it and pressing the button all call the same onDismiss. The sheet state is never hidden here, so
 * the caller must stop composing this function for the sheet to go away.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgBlack
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Bottom sheet hiển thị khi thông tin vị trí không khả dụng.
 *
 * Cấu trúc:
 *  - Handle bar (drag indicator)  — do Material3 tự vẽ
 *  - Placeholder icon
 *  - Tiêu đề + mô tả (căn giữa)
 *  - Nút toàn chiều rộng
 */
@Composable
fun PickupDropOffUnavailableBottomSheet(
  onDismiss: () -> Unit = {}
) {
  // With skipPartiallyExpanded set to true, the sheet opens straight to its full content height
  // and never stops at a half-height position.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // Only the top corners are rounded, so the bottom edge meets the bottom of the screen flush.
  val TopCornerShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp
  )

  ModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = sheetState,
    shape = TopCornerShape,
    containerColor = Color.b.g(),
  ) {
    // The two padding calls add up to 24dp on each side, 16dp at the top and 32dp at the bottom.
    // Center alignment keeps the image, the texts and the button on the vertical midline.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .padding(top = 16.dp, bottom = 32.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // ── Placeholder icon ──────────────────────────────────────────────
      Image(
        painter = painterResource(R.drawable.ic_location_not_available),
        contentDescription = null,
        modifier = Modifier.size(160.dp)
      )

      // The spacers set fixed gaps: 12dp from the image to the title, 4dp to the description, and
      // 32dp before the button.
      Spacer(Modifier.height(12.dp))

      // ── Title ─────────────────────────────────────────────────────────
      Text(
        text = stringResource(R.string.location_unavailable_title),
        color = CdgBlack,
        style = CdgZigTextStyle.headlineSmall
      )

      Spacer(Modifier.height(4.dp))

      // ── Description ───────────────────────────────────────────────────
      Text(
        text = stringResource(R.string.location_unavailable_description),
        color = CdgBlack,
        style = CdgZigTextStyle.bodyMedium
      )

      Spacer(Modifier.height(32.dp))

      // ── CTA button ───────────────────────────────────────────────────
      filledButtonByType(
        onClick = onDismiss,
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp),
        buttonTypes = ButtonTypes.LIGHT_BLUE,
        content = {
          Text(text = "Got It")
        }
      )
    }
  }
}
