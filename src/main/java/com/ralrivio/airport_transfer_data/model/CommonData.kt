package com.ralrivio.airport_transfer_data.model

/** Common base of this module's request and response models (the envelopes bound their type parameters by it). */
open class CommonData
