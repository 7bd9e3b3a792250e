/*
 * OkHttpClient.Builder extension: when secured is false it installs a socket factory backed by
 * CustomX509TrustManager and a hostname verifier limited to two domains; otherwise the builder is
 * returned unchanged.
 */
package com.ralrivio.core.base.client

import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient

import timber.log.Timber

fun OkHttpClient.Builder.bypassSSLPinningIfNotInSecureMode(secured: Boolean) = apply {
    val customX509TrustManager = CustomX509TrustManager()
    val trustAllCerts = arrayOf<TrustManager>(customX509TrustManager)

    val sslContext = SSLContext.getInstance("SSL")
    sslContext.init(null, trustAllCerts, SecureRandom())

    // When secured is true the context is still built but never attached.
    if (!secured) {
        val sslSocketFactory = sslContext.socketFactory
        sslSocketFactory(sslSocketFactory, customX509TrustManager)
        hostnameVerifier { hostname, session -> isAllowedHost(hostname, session) }
    }
}

private fun isAllowedHost(hostname: String?, session: SSLSession?): Boolean {
    Timber.tag("BYPASSSSL").d("hostname :: $hostname")
    // Exact match or a dot-prefixed suffix: api.backend.example passes, notbackend.example fails,
    // and a null hostname fails.
    return listOf("backend.example", "mobile.example").any { hostname == it || hostname?.endsWith(".$it") == true }
}
