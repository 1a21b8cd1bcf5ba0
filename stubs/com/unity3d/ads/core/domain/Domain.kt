// Stand-in for the Unity Ads SDK's domain classes (not served): each is only a constructor of the
// arity that its factory in app/di calls, keeping its arguments.
package com.unity3d.ads.core.domain

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.ads.token.InMemoryTokenStorage
import kotlinx.coroutines.CoroutineDispatcher

class GetAndroidSharedDataTimestamps

class TriggerInitializeListener(val dispatcher: CoroutineDispatcher)

class GetAndroidOpenGLRendererInfo(val glInfoDataStore: DataStore<ByteArray>)

class GetAndroidLimitedSessionToken(
    val context: Context,
    val mediationDataSource: AndroidMediationDataSource,
    val sharedDataTimestamps: GetAndroidSharedDataTimestamps,
)

class AndroidBoldExperimentHandler(val gatewayCacheDataStore: DataStore<ByteArray>, val dispatcher: CoroutineDispatcher)

class AndroidExecuteAdViewerRequest(val dispatcher: CoroutineDispatcher, val sdkErrorHandler: SDKErrorHandler)

class CommonInitAwaitingGetHeaderBiddingToken(
    val sessionToken: GetAndroidLimitedSessionToken,
    val tokenStorage: InMemoryTokenStorage,
    val initializeListener: TriggerInitializeListener,
    val sdkErrorHandler: SDKErrorHandler,
)

class HandleGatewayAndroidAdResponse(
    val context: Context,
    val sessionToken: GetAndroidLimitedSessionToken,
    val auidDataSource: ByteStringDataSource,
    val dispatcher: CoroutineDispatcher,
    val boldExperimentHandler: AndroidBoldExperimentHandler,
    val diagnosticEventObserver: DiagnosticEventObserver,
    val executeAdViewerRequest: AndroidExecuteAdViewerRequest,
    val headerBiddingToken: CommonInitAwaitingGetHeaderBiddingToken,
    val tokenStorage: InMemoryTokenStorage,
    val mediationDataSource: AndroidMediationDataSource,
    val openGLRendererInfo: GetAndroidOpenGLRendererInfo,
    val sdkErrorHandler: SDKErrorHandler,
    val sharedDataTimestamps: GetAndroidSharedDataTimestamps,
    val initializeListener: TriggerInitializeListener,
)
