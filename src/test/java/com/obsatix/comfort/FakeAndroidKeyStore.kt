/*
 * Lets code that asks for the AndroidKeyStore provider run on the host JVM. install registers a
 * provider whose keystore and AES key generator share one in-memory map. Generating a key stores
 * it under the spec's alias, and the keystore then finds it there. Nothing is written to disk, so
 * keys last only as long as the process, and install must run before the provider is first looked
 * up.
 */
package com.obsatix.comfort

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The host's stand-in for Android's "AndroidKeyStore" (Robolectric has none): AES keys generated for an alias
 * and kept in memory, as androidx.security's MasterKeys and Tink's keystore client use them for the app's
 * encrypted preferences.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by Store and AesGenerator, which the security framework creates by class name and so
     * cannot be handed state. It is synchronized because several threads may reach it.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        Security.removeProvider("AndroidKeyStore") // one left by another test class is of another sandbox
        // Maps the KeyStore type and the AES generator names to these classes. The framework
        // instantiates them reflectively, so both need public no-argument constructors.
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    /**
     * Holds secret keys only. Certificate queries return null or false, raw-byte and certificate
     * entries throw, and store and load do nothing.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so any held alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so removing entries during iteration does not touch
         * the live map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Accepts only a KeyGenParameterSpec; any other spec fails the cast with
         * ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
            random?.let { this.random = it }
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineGenerateKey(): SecretKey {
            // Fails if no KeyGenParameterSpec was supplied first.
            val spec = checkNotNull(spec)
            // keySize is in bits. For example, 128 gives 16 bytes and 256 gives 32, while an unset
            // or non-positive size falls back to 32 bytes.
            val bytes = ByteArray(spec.keySize.takeIf { it > 0 }?.div(8) ?: 32).also(random::nextBytes)
            // The key goes straight into the shared map, so Store.engineGetKey returns it for that
            // alias without a separate setKeyEntry call.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }
}
