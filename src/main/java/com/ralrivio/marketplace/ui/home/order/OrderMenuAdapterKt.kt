package com.ralrivio.marketplace.ui.home.order
