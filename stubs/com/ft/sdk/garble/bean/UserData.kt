// Stand-in for the Guance (FT) SDK's RUM user record (ft-sdk, not served).
package com.ft.sdk.garble.bean

class UserData {
    private var id: String? = null
    private var name: String? = null
    private var email: String? = null
    private var exts: HashMap<String, String>? = null

    fun setId(id: String?) { this.id = id }
    fun setName(name: String?) { this.name = name }
    fun setEmail(email: String?) { this.email = email }
    fun setExts(exts: HashMap<String, String>?) { this.exts = exts }
}
