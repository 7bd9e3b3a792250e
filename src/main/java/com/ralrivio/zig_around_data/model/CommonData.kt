package com.ralrivio.zig_around_data.model

/**
 * Common base of this module's request and response models (the envelopes bound their type parameters by it);
 * serializable, as a booking summary rides in a navigation argument.
 */
open class CommonData : java.io.Serializable
