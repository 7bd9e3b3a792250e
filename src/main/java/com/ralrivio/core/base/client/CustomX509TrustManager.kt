/*
 * X509TrustManager whose client and server checks return without throwing for any chain, so every
 * presented chain is accepted, and which reports no accepted issuers;
 * bypassSSLPinningIfNotInSecureMode installs it on an OkHttp builder.
 */
package com.ralrivio.core.base.client

import android.annotation.SuppressLint

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

/**
 * * This TrustManager implementation doesn't validate SSL certificates
 */
@SuppressLint("CustomX509TrustManager")
class CustomX509TrustManager : X509TrustManager {
    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(p0: Array<out X509Certificate>?, p1: String?) {
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(p0: Array<out X509Certificate>?, p1: String?) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
