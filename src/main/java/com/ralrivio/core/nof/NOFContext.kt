/*
 * Holds three identifiers shared through one instance and builds a public key set from values read
 * off Environment. The set combines one map public key with five hpp public keys, read at indices
 * 0 to 4 and registered under fixed string labels. The lateinit identifiers must be assigned
 * before they are read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.ralrivio.core.nof

import com.quamera.nofsdk.model.PublicKeyComponent
import com.quamera.nofsdk.model.PublicKeySet
import java.util.UUID

class NOFContext {

    lateinit var mid: String

    lateinit var muid: String

    lateinit var muuid: String

    /**
     * Returns a random UUID with its hyphens removed and its letters upper-cased, giving a
     * 32-character hex string; the result is not stored in muuid.
     */
    fun generateMUUID(): String {
        var randomUUIDString = UUID.randomUUID().toString()
        randomUUIDString = randomUUIDString.replace("-".toRegex(), "").uppercase()
        return randomUUIDString
    }

    fun getAppPublicKeySet(): PublicKeySet {
        val environment = Environment.environment
        val mapPublicKeyComponent = PublicKeyComponent(
            environment.mapPublicKeyId,
            environment.mapPublicKeyExponent,
            environment.mapPublicKeyModulus
        )
        val publicKeySet = PublicKeySet(mapPublicKeyComponent)

        val hppPublicKeyComponent1 = PublicKeyComponent(
            environment.getHppPublicKeyId(0),
            environment.getHppPublicKeyExponent(0),
            environment.getHppPublicKeyModulus(0)
        )

        val hppPublicKeyComponent2 = PublicKeyComponent(
            environment.getHppPublicKeyId(1),
            environment.getHppPublicKeyExponent(1),
            environment.getHppPublicKeyModulus(1)
        )

        val hppPublicKeyComponent3 = PublicKeyComponent(
            environment.getHppPublicKeyId(2),
            environment.getHppPublicKeyExponent(2),
            environment.getHppPublicKeyModulus(2)
        )

        val hppPublicKeyComponent4 = PublicKeyComponent(
            environment.getHppPublicKeyId(3),
            environment.getHppPublicKeyExponent(3),
            environment.getHppPublicKeyModulus(3)
        )

        val hppPublicKeyComponent5 = PublicKeyComponent(
            environment.getHppPublicKeyId(4),
            environment.getHppPublicKeyExponent(4),
            environment.getHppPublicKeyModulus(4)
        )
        // Indices 0 to 3 go under labels "0001" to "0004", but index 4 goes under "9999", so a
        // label is not always the index plus one.
        publicKeySet.addHppPublicKey("0001", hppPublicKeyComponent1)

        publicKeySet.addHppPublicKey("0002", hppPublicKeyComponent2)

        publicKeySet.addHppPublicKey("0003", hppPublicKeyComponent3)

        publicKeySet.addHppPublicKey("0004", hppPublicKeyComponent4)

        publicKeySet.addHppPublicKey("9999", hppPublicKeyComponent5)
        return publicKeySet
    }

    companion object {
        /**
         * Created eagerly with the companion object; the constructor stays public, so other
         * instances can still be made.
         */
        val instance: NOFContext = NOFContext()
    }
}
