/*
 * Gives the process one Preferences DataStore, created on first access and backed by a file path
 * relative to the working directory.
 */
package com.zendavia.sdk.features.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import java.io.File

internal object JedyShared {
    val settingsDataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create { File("settings.preferences_pb") }
    }
}
