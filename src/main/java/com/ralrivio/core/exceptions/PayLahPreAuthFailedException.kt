/*
 * FeatureException with a fixed message, always PAYLAH_PREAUTH_FAILED, so callers pass nothing.
 */
package com.ralrivio.core.exceptions

class PayLahPreAuthFailedException : FeatureException("PAYLAH_PREAUTH_FAILED")
