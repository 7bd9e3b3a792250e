package com.ralrivio.core.base.client

import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Outside secure mode every certificate is trusted, so only the allowed domains and their subdomains pass the host check. */
class BypassSslHostCheckTest {

    @Test
    fun aLookAlikeHostThatOnlyContainsAnAllowedDomainIsRefused() {
        val verifier = OkHttpClient.Builder().bypassSSLPinningIfNotInSecureMode(false).build().hostnameVerifier

        assertTrue(verifier.verify("api.backend.example", null))
        assertFalse(verifier.verify("backend.example.other.test", null))
    }
}
