package com.ralrivio.core.utils

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.extensions.equalsIgnoreCase

// Throws on the UAT flavor to flag features that are not migrated yet or are deprecated.
fun throwErrorOnUAT() {
    // The flavor match ignores case. On other flavors this does nothing.
    if (BuildConfig.FLAVOR.equalsIgnoreCase(SGFlavor.UAT)) {
        throw Exception("This feature is not migrated yet to NGP or This feature is already deprecated. Please check")
    }
}
