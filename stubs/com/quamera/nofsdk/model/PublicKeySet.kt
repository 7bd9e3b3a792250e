// Stand-in for the NETS NOF SDK's key holders (com.quamera.nofsdk.model; not in the tree): the map server's
// public key and the HPP public keys by id, as NOFContext builds them.
package com.quamera.nofsdk.model

class PublicKeyComponent(val id: String, val exponent: String, val modulus: String)

class PublicKeySet(val mapPublicKey: PublicKeyComponent) {
    private val hppPublicKeys = LinkedHashMap<String, PublicKeyComponent>()

    fun addHppPublicKey(id: String, key: PublicKeyComponent) {
        hppPublicKeys[id] = key
    }
}
