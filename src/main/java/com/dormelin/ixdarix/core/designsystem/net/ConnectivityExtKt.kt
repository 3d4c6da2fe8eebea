/*
 * Reports whether the active network uses Wi-Fi transport. A missing connectivity service, no
 * active network or unknown capabilities all give false.
 */
package com.dormelin.ixdarix.core.designsystem.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.isWifiConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val network = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
    return network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
