/*
 * An empty lifecycle-aware ViewModel that holds no state and no logic.
 */
package com.ralrivio.marketplace.ui.home.merchant.unavailable

import androidx.lifecycle.ViewModel

class MerchantUnavailableViewModel : ViewModel()
