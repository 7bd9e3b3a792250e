package com.ralrivio.marketplace.ui.home.myorders.detail

/**
     * Loads the order named by the fragment arguments, if an id was passed.
     * */
    internal suspend fun OrderDetailsFragment.fetchOrderIfIdPresent() {
        // With a null id no request is made.
        args.id?.let {
            viewModel.getSingleOrder(it)
        }
    }
