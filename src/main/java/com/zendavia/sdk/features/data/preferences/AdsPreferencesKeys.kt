/*
 * Defines the DataStore long key holding the interstitial show time in epoch milliseconds.
 */
package com.zendavia.sdk.features.data.preferences

import androidx.datastore.preferences.core.longPreferencesKey

internal object AdsPreferencesKeys {
    val INTERSTITIAL_LAST_TIME_SHOWN = longPreferencesKey("interstitial_capping")

}
