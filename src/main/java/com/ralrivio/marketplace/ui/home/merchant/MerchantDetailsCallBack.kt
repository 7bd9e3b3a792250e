/*
 * Lets a listener react when a merchant, identified by its id, is clicked.
 */
package com.ralrivio.marketplace.ui.home.merchant

interface MerchantDetailsCallBack {
    fun onMerchantDetailsClick(merchantId: String)
}
