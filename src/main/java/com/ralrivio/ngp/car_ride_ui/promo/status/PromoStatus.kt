package com.ralrivio.ngp.car_ride_ui.promo.status

import com.ralrivio.ngp.car_ride_ui.R

/**
 * How the booking screen's promo field is drawn for each promo state: status icon, background, text
 * colour and the view tag that marks the state.
 */
enum class PromoStatus(
    val showStatusIcon: Boolean,
    val statusIcon: Int?,
    val background: Int,
    val textColor: Int,
    val tag: Int,
) {
    APPLY_SUCCESS(true, R.drawable.ic_apply_success, R.drawable.bg_apply_success, R.color.promo_status_text, R.id.apply_success_tag),
    APPLY_FAIL(true, R.drawable.ic_apply_fail, R.drawable.bg_apply_fail, R.color.promo_status_text, 0),
    NOT_APPLY(true, R.drawable.ic_not_apply, R.drawable.bg_not_apply, R.color.promo_not_applied_text, R.id.not_apply_tag),
}
