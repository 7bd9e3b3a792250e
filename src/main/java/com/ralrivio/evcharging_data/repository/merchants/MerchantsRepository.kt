package com.ralrivio.evcharging_data.repository.merchants

/** Food merchants near a charging station. */
interface MerchantsRepository
