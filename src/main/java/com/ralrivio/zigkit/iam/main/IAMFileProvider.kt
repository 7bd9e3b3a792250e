/*
 * Subclasses FileProvider without adding any behavior, so all file-sharing logic comes from the
 * androidx base class.
 */
package com.ralrivio.zigkit.iam.main

import androidx.core.content.FileProvider

class IAMFileProvider: FileProvider() {
}
