package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout

/** Where the checkout's promo code stands, and whether the checkout is loading or done. */
enum class CheckoutStep { Entered, Applied, Removed, Failed, LOADING, DONE }
