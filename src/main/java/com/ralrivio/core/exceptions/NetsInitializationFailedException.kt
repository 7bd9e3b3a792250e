/*
 * FeatureException with a fixed message, always NETS_SDK_INITIALIZATION_ERROR, so callers pass
 * nothing.
 */
package com.ralrivio.core.exceptions

class NetsInitializationFailedException() : FeatureException("NETS_SDK_INITIALIZATION_ERROR")
