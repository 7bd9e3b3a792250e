/*
 * Empty ViewModel with no state; DealDetailFragment obtains it through Koin.
 */
package com.ralrivio.marketplace.ui.home.featured

import androidx.lifecycle.ViewModel

class DealDetailViewModel : ViewModel()
