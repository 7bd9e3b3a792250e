package com.ralrivio.marketplace.ui.home.common
