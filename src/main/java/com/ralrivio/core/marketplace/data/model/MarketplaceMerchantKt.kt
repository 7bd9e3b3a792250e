package com.ralrivio.core.marketplace.data.model
