// Stand-in for the Unity Ads SDK's error handler (not served): a constructor of the arity that its
// factory in app/di calls, keeping its arguments.
package com.unity3d.services

import android.content.Context
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import kotlinx.coroutines.CoroutineDispatcher

class SDKErrorHandler(
    val dispatcher: CoroutineDispatcher,
    val context: Context,
    val initializeListener: TriggerInitializeListener,
    val diagnosticEventObserver: DiagnosticEventObserver,
)
