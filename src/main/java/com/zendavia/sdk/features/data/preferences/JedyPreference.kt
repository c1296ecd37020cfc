/*
 * Declares a preference store whose one-shot read takes the first value of its flow, beside update
 * and clear.
 */
package com.zendavia.sdk.features.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal interface JedyPreference<T> {

    suspend fun getPreferences(): T = getPreferenceFlow().first()

    fun getPreferenceFlow(): Flow<T>

    suspend fun updatePreferences(update: (T) -> T)

    suspend fun clearPreferences()
}
