/*
 * Lists the platform's supported ABIs, most preferred first.
 */
package app.http

import android.os.Build

/**
 * The device's CPU instruction sets, for the network log line of HttpClient.describeNetwork.
 */
object CpuInfo {
    fun names(): List<String> = Build.SUPPORTED_ABIS.toList()
}
