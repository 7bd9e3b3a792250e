// Stand-in for the FT (Guance) SDK's RUM view tracker (com.ft.sdk, not served): tracks nothing.
package com.ft.sdk

class FTRUMGlobalManager private constructor() {
    fun startView(viewName: String, property: HashMap<String, Any?>? = null) = Unit

    fun stopView() = Unit

    companion object {
        private val instance = FTRUMGlobalManager()

        @JvmStatic
        fun get(): FTRUMGlobalManager = instance
    }
}
