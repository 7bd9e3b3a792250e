package com.ralrivio.deals_ui.ui.redemption

import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus

/** What the redemption screen shows of a loaded voucher: its state and the voucher itself. */
class RedemptionInfo(private val voucher: VoucherDetailUiModel) {
    /** A cancelled voucher can no more be used than an expired one. */
    fun status(): Status = when (voucher.status) {
        MyDealsStatus.AVAILABLE -> Status.Available
        MyDealsStatus.REDEEMED -> Status.Redeemed
        MyDealsStatus.EXPIRED, MyDealsStatus.CANCELLED -> Status.Expired
    }

    fun item(): RedemptionItem = RedemptionItem(voucher)
}

/** The voucher as the sheet lists it; its action (buy again) adds its deal to the cart. */
class RedemptionItem(val voucher: VoucherDetailUiModel) {
    fun merchantName(): String? = voucher.merchantName

    fun actionLink(): String? = voucher.dealId
}
