package com.ralrivio.evcharging_data.api

/** The EV-charging service bound beside VirtaPartnerService; nothing in this version calls it yet. */
interface EvChargingService
