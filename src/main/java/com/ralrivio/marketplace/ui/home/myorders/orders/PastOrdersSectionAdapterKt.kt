package com.ralrivio.marketplace.ui.home.myorders.orders
