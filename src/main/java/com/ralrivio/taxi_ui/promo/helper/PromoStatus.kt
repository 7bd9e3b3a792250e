/*
 * Maps each promo apply status to the resources needed to draw it: an icon flag, an optional icon,
 * a background drawable, a text color and a tag, all read through getters.
 */
package com.ralrivio.taxi_ui.promo.helper

import com.ralrivio.taxi_ui.R.color as Colors
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import unnamed.Tags

enum class PromoStatus constructor(private val showStatusIcon: Boolean, private val statusIcon: Int?, private val background: Int, private val textColor: Int, private val tag: Int){
    APPLY_SUCCESS(showStatusIcon = true,statusIcon = Drawables.icApplySuccess, background = Drawables.bgApplySuccess, textColor = Colors.promoStatusText, tag = Tags.applySuccessTag),
    /**
     * Unlike the other constants, this tag is the literal 0 rather than a Tags value.
     */
    APPLY_FAIL(showStatusIcon = true,statusIcon = Drawables.icApplyFail, background = Drawables.bgApplyFail, textColor = Colors.promoStatusText, tag = 0),
    NOT_APPLY(showStatusIcon = true,statusIcon = Drawables.icNotApply, background = Drawables.bgNotApply, textColor = Colors.promoNotAppliedText, tag = Tags.notApplyTag),
    ;
    fun getTag(): Int {
        return tag
    }

    /**
     * Nullable, though every constant supplies an icon.
     */
    fun getStatusIcon(): Int? {
        return statusIcon
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getBackground(): Int {
        return background
    }

    fun getShowStatusIcon(): Boolean {
        return showStatusIcon
    }

}
