package com.ralrivio.marketplace.ui.home.order.cart

/**
 * 通过 ViewModel 获取已保存的信用卡。
 */
internal fun CartFragment.fetchCreditCards() { viewModel.getCreditCards() }
