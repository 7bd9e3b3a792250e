package com.obsatix.comfort.zigaround

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.ZigAroundKey

/** Arguments of [ZigAroundFragment]: the key it was opened with (`actionGlobalZigAroundFragment(key)`). */
data class ZigAroundArgs(val args: ZigAroundKey? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("args", args) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZigAroundArgs {
            bundle.classLoader = ZigAroundArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ZigAroundArgs(bundle.getParcelable("args"))
        }
    }
}
