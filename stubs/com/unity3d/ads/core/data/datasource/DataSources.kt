// Stand-in for the Unity Ads SDK's data sources (not served): each keeps what it reads from.
package com.unity3d.ads.core.data.datasource

import android.content.SharedPreferences
import androidx.datastore.core.DataStore

class ByteStringDataSource(val dataStore: DataStore<ByteArray>)

class AndroidMediationDataSource(val publicStorage: SharedPreferences)
