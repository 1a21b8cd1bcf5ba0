// Stand-in for the Unity Ads SDK's diagnostic event observer (not served): a constructor of the
// arity that its factory in app/di calls, keeping its arguments.
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.services.ads.token.InMemoryTokenStorage
import kotlinx.coroutines.CoroutineDispatcher

class DiagnosticEventObserver(
    val sharedDataTimestamps: GetAndroidSharedDataTimestamps,
    val sessionToken: GetAndroidLimitedSessionToken,
    val dispatcher: CoroutineDispatcher,
    val auidDataSource: ByteStringDataSource,
    val tokenStorage: InMemoryTokenStorage,
    val mediationDataSource: AndroidMediationDataSource,
)
