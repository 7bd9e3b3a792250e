/*
 * Lists the kinds of activity entry, each tied to a drawable resource used as its icon, so adding
 * a kind needs a matching drawable. CdgZigActivityItemUiData.customIcon can hold a separate
 * drawable.
 */
package com.ralrivio.accompanist.designsystem.component.list

import androidx.annotation.DrawableRes
import com.ralrivio.accompanist.designsystem.R

enum class CdgZigActivityItemType(@DrawableRes val icon: Int) {
    BUS(icon = R.drawable.ic_activity_bus),
    ON_DEMAND(icon = R.drawable.ic_activity_on_demand),
    CAR(icon = R.drawable.ic_activity_car),
    AIRPORT(icon = R.drawable.ic_activity_airport),
    ZIG_AROUND(icon = R.drawable.ic_activity_zig_around),
    FOOD(icon = R.drawable.ic_activity_food),
    DEAL(icon = R.drawable.ic_activity_deal),
    AIRPORT_TRANSFER(icon = R.drawable.ic_activity_airport_transfer),
    AUTONOMOUS_VEHICLE(icon = R.drawable.ic_activity_autonomous_vehicle);
}
