/*
 * Maps each cancellation reason, in order, to an unselected radio tile, using answerId as the id
 * and content as the title.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.ngp.common_data.domain.CancellationReason

fun List<CancellationReason>.toRadioOptionTileUIList(): List<CdgZigRadioOptionTileUI> {
    return map {
        CdgZigRadioOptionTileUI(
            id = it.answerId.toString(),
            title = it.content,
            selectedOption = false
        )
    }
}
