package com.obsatix.comfort.navigator

import android.net.Uri
import com.ralrivio.core.util.orFalse

/**
 * Case-insensitive prefix match on the scheme; a missing scheme gives false.
 */
internal val Uri.isHttpUri get() = scheme?.lowercase()?.run { startsWith("http") || startsWith("https") }.orFalse()
