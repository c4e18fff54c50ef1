// Stand-in for the fingerprinting library's signals provider (not on Maven Central): the lists of
// installed and of system applications, read from the PackageManager, as package names.
package com.fingerprintjs.android.fingerprint.fingerprinting_signals

import android.content.Context
import android.content.pm.ApplicationInfo

class FingerprintingSignalsProvider(private val context: Context) {

    val applicationsListSignal: ApplicationsListSignal
        get() = ApplicationsListSignal(installed().map { it.packageName })

    val systemApplicationsListSignal: ApplicationsListSignal
        get() = ApplicationsListSignal(
            installed().filter { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 }.map { it.packageName }
        )

    private fun installed(): List<ApplicationInfo> = context.packageManager.getInstalledApplications(0)
}

class ApplicationsListSignal(val value: List<String>)
