/*
 * Turns a TripDetailViewState into the rows of a trip e-receipt, split into four lists: extra
 * items, admin items, balance items and fare items. Each builder starts an empty mutable list and
 * adds a row for each charge that is present or above zero, so the order of the blocks is the
 * order the rows appear in. Each row pairs a label and a formatted amount with a TestIdEReceipt of
 * UI-test tags. All labels and tags come from stringResource, which is why every builder must be
 * called from composition. No state is shared between the builders.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.extension.isNullOrZero
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.filterNotWaived
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toEReceiptItemUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState

@Composable
fun getAdditionalItems(detail: TripDetailViewState): List<EReceiptItemUiData> {
    // Rows are added in a fixed order: protect cover, platform fee, extra charges, extra fees,
    // driver discount, promo code.
    val lsItem = mutableListOf<EReceiptItemUiData>()
    if (detail.cdgProtectEnable) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.comfort_protect_title),
            CurrencyHelper.format(detail.comfortProtect.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_comfort_protect),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_comfort_protect_amount),
                idTagDescription = stringResource(id = R.string.test_id_receipt_lbl_insurance_g_s_t_included)
            )
        )
    }

    val platformFee = detail.platformFee.orEmpty().toDoubleOrNull().or(-1.0)
    val platformFeeLabel = stringResource(id = R.string.trip_details_lbl_platform_fee)
    if (platformFee >= 0) {
        lsItem += EReceiptItemUiData(
            platformFeeLabel,
            CurrencyHelper.format(platformFee),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_platform_fee),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_platform_fee_amount)
            )
        )
    }

    // A charge is kept only if its label passes isNotNullOrEmpty and its value is above zero. Its
    // raw label and value are put into the test-id format strings, with no whitespace stripped.
    detail.additionalCharges?.forEach { fee ->
        if (fee.label.isNotNullOrEmpty() && fee.value > 0) {
            lsItem += EReceiptItemUiData(
                fee.label,
                CurrencyHelper.format(fee.value.toDouble()),
                idTag = TestIdEReceipt(
                    idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_charge, fee.label),
                    idTagRight = stringResource(id = R.string.test_id_receipt_lbl_charge_amount, fee.value),
                )
            )
        }
    }

    // Only the fees that filterNotWaived returns are listed. Their text and amount come from
    // toEReceiptItemUiData, and only the test ids are built here.
    detail.additionalFees?.filterNotWaived()?.forEach { fee ->
        lsItem += fee.toEReceiptItemUiData(
            TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_charge, fee.feeType),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_charge_amount, fee.amount),
            )
        )
    }

    // The discount is negated before formatting so it reads as a deduction, e.g. a discount of 3
    // is passed as format(-3.0).
    if (detail.discount.orZero() > 0) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_label_driver_discount),
            CurrencyHelper.format(-detail.discount.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_driver_discount),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_driver_discount_amount)
            )
        )
    }
    // The row depends on the promo code being present, not on the amount, so a promo with no
    // discount value still gets a row. Only this row carries a description line,
    // promoDiscountDescription.
    if (detail.promoCode.isNotNullOrEmpty()) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_label_promo_code),
            CurrencyHelper.format(-detail.promoDiscount.orZero()),
            detail.promoDiscountDescription,
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_promo_code),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_promo_code_amount),
                idTagDescription = stringResource(id = R.string.test_id_receipt_lbl_promo_code_description)
            )
        )
    }
    // toList returns a new list, so callers never hold the mutable builder.
    return lsItem.toList()
}

@Composable
fun getAdminItems(detail: TripDetailViewState): List<EReceiptItemUiData> {
    val lsItem = mutableListOf<EReceiptItemUiData>()
    // Each of the four admin values is checked on its own, so any mix of them can appear. Unlike
    // the driver discount, the admin discount is formatted without negation.
    val hasAdminOriginal = detail.adminOriginal.orZero() > 0
    val hasAdminDiscount = detail.adminDiscount.orZero() > 0
    val hasAdminCharge = detail.adminCharge.orZero() > 0
    val hasGst = detail.gst.orZero() > 0

    if (hasAdminOriginal) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_lbl_admin_charge),
            CurrencyHelper.format(detail.adminOriginal.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_admin_charge),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_admin_charge_amount)
            )
        )
    }
    if (hasAdminDiscount) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_lbl_admin_discount),
            CurrencyHelper.format(detail.adminDiscount.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_admin_discount),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_admin_discount_amount)
            )
        )
    }

    // This row uses the net admin fee test ids, while adminOriginal above uses the plain admin
    // charge ids.
    if (hasAdminCharge) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_lbl_admin_fee),
            CurrencyHelper.format(detail.adminCharge.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_net_admin_fee),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_net_admin_fee_amount)
            )
        )
    }
    if (hasGst) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.gst_admin_fee),
            CurrencyHelper.format(detail.gst.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_g_s_t_admin_fee),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_g_s_t_admin_fee_amount)
            )
        )
    }
    return lsItem.toList()
}

@Composable
fun getBalanceItems(detail: TripDetailViewState): List<EReceiptItemUiData> {
    val lsItem = mutableListOf<EReceiptItemUiData>()
    // The balance due row is shown only for an amount above zero.
    if (detail.balanceDue.orZero() > 0) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_lbl_balance_due),
            CurrencyHelper.format(detail.balanceDue.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_balance_due),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_balance_due_amount)
            )
        )
    }

    // takeIf turns a null tip or a tip of 0.0 or less into null, so the let block runs only for a
    // real tip.
    detail.tippedFee.takeIf { (it?.amount ?: 0.0) > 0.0 }?.let {
        // Inside run, it still refers to the tip from the outer let. isPaid() picks two linked
        // fields. A paid tip shows tippedDateTime in the Default style. Any other status shows the
        // processing label in the TripDetailTippingProcessingItem style.
        lsItem += it.run {
            EReceiptItemUiData(
                stringResource(id = R.string.trip_details_lbl_driver_tip),
                CurrencyHelper.format(it.amount),
                trailingDescription = if(it.paymentStatus.isPaid()) detail.tippedDateTime else stringResource(id = R.string.trip_details_lbl_processing),
                idTag = TestIdEReceipt(
                    idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_driver_tip),
                    idTagRight = stringResource(id = R.string.test_id_receipt_lbl_driver_tip_amount),
                    idTagTrailingDescription = stringResource(id = R.string.test_id_receipt_lbl_driver_tip_date)
                ),
                uiStyle = if(it.paymentStatus.isPaid()) EReceiptItemUiStyle.Default else EReceiptItemUiStyle.TripDetailTippingProcessingItem
            )
        }
    }
    return lsItem.toList()
}

@Composable
fun getFareItems(
    detail: TripDetailViewState,
    onTAndCClick: (url: String) -> Unit,
): List<EReceiptItemUiData> {
    val lsItem = mutableListOf<EReceiptItemUiData>()
    // The fare row needs a fare string. That string is shown as it is, not passed through
    // CurrencyHelper, and its label comes from getFareType.
    if (detail.fare.isNotNullOrEmpty()) {
        lsItem += detail.run {
            EReceiptItemUiData(
                fareType.getFareType(),
                fare.orEmpty(),
                idTag = when (fareType) {
                    "M" -> {
                        // Test ids are chosen by the raw fareType. "M" and "ComfortRIDE" have
                        // their own tags, and any other type gets an empty TestIdEReceipt. The
                        // label mapping in getFareType matches "FLAT" and "METER" instead.
                        TestIdEReceipt(
                            idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_meter_fare),
                            idTagRight = stringResource(id = R.string.test_id_receipt_lbl_meter_fare_amount)
                        )
                    }

                    "ComfortRIDE" -> {
                        TestIdEReceipt(
                            idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_comfort_ride),
                            idTagRight = stringResource(id = R.string.test_id_receipt_lbl_comfort_ride_amount)
                        )
                    }

                    else -> TestIdEReceipt()
                },
                middle = {
                    ClickableText(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .weight(weight = 1f)
                            .testIdTag(
                                when (fareType) {
                                    "M" -> stringResource(id = R.string.test_id_receipt_btn_meter_fare_t_n_c)
                                    "ComfortRIDE" -> stringResource(id = R.string.test_id_receipt_btn_comfort_ride_tnc)
                                    else -> ""
                                }
                            )
                        ,
                        text = AnnotatedString(
                            text = stringResource(id = R.string.trip_details_label_tc_apply),
                        ),
                        style = TextStyle(color = CdgZigColor.color18).merge(CdgZigTextStyle.labelSmall)
                    ) {
                        // The click offset is ignored. onTAndCClick is called only when
                        // fareTermsUrl is non-null and non-empty, so a missing URL makes the link
                        // do nothing.
                        val url = fareTermsUrl ?: ""
                        if (url.isNotEmpty()) {
                            onTAndCClick(url)
                        }
                    }
                },
            )
        }
    }
    // Surcharges with a null amount or exactly 0f are dropped. Negative amounts are kept and
    // shown.
    detail.surcharges.orEmpty().filter { it.amount != null && it.amount != 0f }.forEach { fee ->
        lsItem += fee.run {
            // The label is the description, or an empty string when it is null.
            EReceiptItemUiData(
                description.orEmpty(),
                CurrencyHelper.format(amount.orZero().toDouble()),
                idTag = run {
                    // Test ids use the description without whitespace
                    val formattedFeeType = description.orEmpty().filter { !it.isWhitespace() }
                    // Both tags use the stripped description, e.g. "Peak Hour" gives "PeakHour".
                    // The amount tag also uses the description, not the amount as extra charges
                    // do.
                    TestIdEReceipt(
                        idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_charge, formattedFeeType),
                        idTagRight = stringResource(id = R.string.test_id_receipt_lbl_charge_amount, formattedFeeType)
                    )
                }
            )
        }
    }
    // The total fare row is left out when isNullOrZero holds for totalFare.
    if (!detail.totalFare.isNullOrZero()) {
        lsItem += EReceiptItemUiData(
            stringResource(id = R.string.trip_details_lbl_total_fare),
            CurrencyHelper.format(detail.totalFare.orZero()),
            idTag = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_total_fare),
                idTagRight = stringResource(id = R.string.test_id_receipt_lbl_total_fare_amount)
            )
        )
    }
    return lsItem.toList()
}

/**
 * Maps the backend fare type to a display label. "FLAT" and "METER" get localized text. Any other
 * value is shown as it is, and null becomes an empty string through orEmpty.
 */
@Composable
private fun String?.getFareType(): String {
    return when (this) {
        "FLAT" -> stringResource(id = R.string.cr_trip_details_label_flat_fare)
        "METER" -> stringResource(id = R.string.cr_trip_details_label_metered_fare)
        else -> this.orEmpty()
    }
}
