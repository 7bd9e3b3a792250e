package com.ralrivio.marketplace.ui.home.merchant.detail
