// The NOF SDK's key holders: the map server's public key and the HPP public keys by id, as the app's
// NOFContext builds them and passes them to NofService.initialize.
package com.quamera.nofsdk.model

class PublicKeyComponent(val id: String, val exponent: String, val modulus: String)

class PublicKeySet(val mapPublicKey: PublicKeyComponent) {
    private val hppPublicKeys = LinkedHashMap<String, PublicKeyComponent>()

    fun addHppPublicKey(id: String, key: PublicKeyComponent) {
        hppPublicKeys[id] = key
    }
}
