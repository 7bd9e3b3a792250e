/*
 * Scans the running app for signs that it is hosted by a cloning or virtualization tool, an
 * emulator, or a rooted setup, and keeps the result for the life of the process.
 * detectVirtualEnvironment guards a single scan with a volatile flag and a lock, then calls
 * collectIndicators, which fills one shared list through six checks that do not depend on each
 * other. Those checks cover the call stack, installed packages, system properties read through
 * readSystemProperty, file paths, the data directory and the UID. After the first call every call
 * reads only the cached list, so results reflect the device as it was at that first call.
 */
package com.obsatix.comfort.util

import android.content.Context
import android.os.Process
import java.io.File
import timber.log.Timber

/**
 * Detects indicators of virtual, cloned or emulated environments.
 * The scan runs once and its indicators are cached.
 */
object VirtualEnvironmentMonitor {

    /**
     * Written inside the lock before scanned is set, so any thread that sees scanned as true
     * through the volatile read also sees the finished list.
     */
    @Volatile
    private var detectedIndicators: List<String> = emptyList()
    @Volatile
    private var scanned: Boolean = false

    /**
     * Runs the detection once and caches the indicators.
     * The scanning call returns all indicators joined by ", ", or null when none were found;
     * later calls return the first cached indicator.
     */
    fun detectVirtualEnvironment(context: Context): String? {
        // Lock-free fast path; the check is repeated inside synchronized because two threads can
        // both pass this point before either finishes the scan.
        if (scanned) {
            return detectedIndicators.firstOrNull()
        }

        synchronized(this) {
            if (scanned) {
                return detectedIndicators.firstOrNull()
            }

            try {
                val indicators = mutableListOf<String>()
                collectIndicators(context, indicators)
                // Stored as a copy of the mutable list that collectIndicators filled, so the
                // cached value cannot change afterward.
                detectedIndicators = indicators.toList()
                scanned = true

                if (detectedIndicators.isNotEmpty()) {
                    val summary = detectedIndicators.joinToString(", ")
                    Timber.tag("VirtualEnvDetection").w("Virtual environment detected with ${detectedIndicators.size} indicator(s): $summary")
                } else {
                    Timber.tag("VirtualEnvDetection").d("No virtual environment detected")
                }

                // Example: with indicators ["VirtualPackage: com.vmos.pro", "SuspiciousFile:
                // /data/data/com.vmos.pro"] this first call returns "VirtualPackage: com.vmos.pro,
                // SuspiciousFile: /data/data/com.vmos.pro", and every later call returns only
                // "VirtualPackage: com.vmos.pro"; an empty list gives null on both paths.
                return detectedIndicators.takeIf { it.isNotEmpty() }?.joinToString(", ")
            } catch (e: Exception) {
                Timber.tag("VirtualEnvDetection").e(e, "Error during virtual environment detection")
                scanned = true // Mark as scanned even on error to avoid retry
                detectedIndicators = emptyList()
                return null
            }
        }
    }

    /**
     * Reads a system property through `getprop` and returns its trimmed value.
     */
    private fun readSystemProperty(key: String): String? {
        return try {
            // Runs getprop in a separate process and reads its whole standard output; any
            // exception is swallowed and yields null, which the caller treats as no match for that
            // key.
            val process = Runtime.getRuntime().exec("getprop $key")
            val result = process.inputStream.bufferedReader().use { it.readText().trim() }
            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Collects virtual environment indicators into [inout_metadata].
     */
    private fun collectIndicators(
        context: Context,
        inout_metadata: MutableList<String>
    ) {
        // Check 1: Stack trace indicators (virtual environment framework wrappers)
        try {
            // The frames of the current thread include the classes that called into this method,
            // so a wrapper framework that launched the app can show up here; every matching frame
            // adds its own entry.
            val stackTraceElements = Thread.currentThread().stackTrace
            val virtualWrapperMarkers = listOf(
                "com.vlite.sdk",
                "com.lody.virtual",
                "com.dual.dualspace",
                "com.lbe.parallel",
                ".proxy.ComponentProxy"
            )

            for (element in stackTraceElements) {
                // Matches substrings while ignoring case, so a marker anywhere in the fully
                // qualified class name counts.
                if (virtualWrapperMarkers.any { element.className.contains(it, true) }) {
                    inout_metadata.add("StackTraceVirtual: ${element.className}")
                }
            }
        } catch (e: Exception) {
            Timber.tag("VirtualEnvDetection").w(e, "Failed to check stack trace")
        }

        // Check 2: Known parallel space/virtual space app packages
        val suspiciousPackages = listOf(
            "com.lbe.parallel",
            "com.lbe.parallel.intl",
            "com.lbe.parallel.lite",
            "com.ludashi.superboost",
            "com.lbe.security.miui",
            "com.dual.dualspace",
            "com.scythe.dualspace",
            "com.vmos.pro",
            "com.vmos.app",
            "com.vmos.helper",
            "com.vmos.google",
            "com.vlite.sdk",
            "com.easy.abroad",
            "com.vfinbox.app",
            "com.excelliance.multiaccounts",
            "com.bly.dkplat",
            "com.polestar.super.clone",
            "com.jumobile.multiapp",
            "com.oasisfeng.island",
            "com.lody.virtual",
            "io.va.exposed",
            "com.jiubang.commerce.gomultiple",
            "com.trigtech.privateme",
            "bin.mt.plus",
            "com.by_syk.mdpicker",
            "com.applisto.appcloner",
            "com.carrier.vphone",
            "com.funworkz.virgo",
            "com.topjohnwu.magisk",
            "com.kingoapp.rootgenius",
            "eu.chainfire.supersu",
            "me.weishu.exp",
            "com.samsung.android.secureFolder"
        )

        // A failure is logged and treated as an empty list, so this check adds nothing but the
        // later checks still run. The returned list is limited by the package visibility the app
        // has on the device.
        val installedApps = try {
            context.packageManager.getInstalledApplications(0)
        } catch (e: Exception) {
            Timber.tag("VirtualEnvDetection").w(e, "Failed to get installed packages")
            emptyList()
        }

        for (app in installedApps) {
            if (suspiciousPackages.contains(app.packageName)) {
                inout_metadata.add("VirtualPackage: ${app.packageName}")
            }
        }

        // Check 3: System properties typical of emulators and virtual machines
        val suspiciousSysProps = mapOf(
            "ro.build.flavor" to listOf("vbox", "sdk", "generic"),
            "ro.product.model" to listOf("sdk", "emulator", "android sdk"),
            "ro.product.manufacturer" to listOf("genymotion", "unknown"),
            "ro.hardware" to listOf("vbox", "nox", "ttvm"),
            "init.svc.vbox86-setup" to listOf("running")
        )

        for ((key, suspiciousValues) in suspiciousSysProps) {
            // Lowercased before matching, which is why every candidate is lowercase, and each key
            // adds one entry at most. Example: a ro.product.model of "Android SDK built for x86"
            // becomes "android sdk built for x86", contains "sdk", and adds
            // "SuspiciousSystemProperty: ro.product.model=android sdk built for x86".
            val value = readSystemProperty(key)?.lowercase()
            if (value != null && suspiciousValues.any { v -> value.contains(v, ignoreCase = false) }) {
                inout_metadata.add("SuspiciousSystemProperty: $key=$value")
            }
        }

        // Check 4: File system traces
        val suspiciousPaths = listOf(
            "/system/lib/liblbe.so",
            "/system/lib/libdual.so",
            "/system/lib/libxposed_art.so",
            "/system/bin/dualapp",
            "/system/bin/enable_dual.sh",
            "/data/data/com.lbe.parallel",
            "/data/data/com.lbe.parallel.intl",
            "/data/data/com.lbe.parallel.lite",
            "/data/data/com.lody.virtual",
            "/data/data/com.vmos.pro",
            "/data/data/com.vmos.app",
            "/data/data/com.vmos.google"
        )

        for (path in suspiciousPaths) {
            // A path only has to exist, as a file or a directory, and each path found adds its own
            // entry.
            if (File(path).exists()) {
                inout_metadata.add("SuspiciousFile: $path")
            }
        }

        // Check 5: Data directory path
        try {
            val dataDir = context.applicationInfo.dataDir
            val myPkg = context.packageName
            val isVirtualPath =
                dataDir.contains("/virtual/", ignoreCase = false) ||
                        dataDir.contains("/dual/", ignoreCase = false) ||
                        dataDir.contains("/parallel/", ignoreCase = false) ||
                        dataDir.contains("/clone/", ignoreCase = false)

            // Flags the directory if it has one of the four segments or does not contain the app's
            // own package name; a dataDir of /data/user/0/ followed by the package name passes
            // both tests, while one under a /virtual/ folder is flagged even if it ends in the
            // package name.
            if (isVirtualPath || !dataDir.contains(myPkg, ignoreCase = false)) {
                inout_metadata.add("SuspiciousDataDirectory: $dataDir")
            }
        } catch (e: Exception) {
            Timber.tag("VirtualEnvDetection").w(e, "Failed to check data directory")
        }

        // Check 6: App UID compared with the process UID
        try {
            val currentUid = Process.myUid()
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            // Compares the UID the system assigned to this package with the UID the process runs
            // under; a difference adds one entry holding both numbers.
            if (appInfo.uid != currentUid) {
                inout_metadata.add("UIDMismatch: appUID=${appInfo.uid}, processUID=$currentUid")
            }
        } catch (e: Exception) {
            Timber.tag("VirtualEnvDetection").w(e, "Failed to check UID")
        }
    }
}
