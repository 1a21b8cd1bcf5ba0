// Stand-in for the Unity Ads SDK's exposed-function builders (not served): each keeps its
// arguments in the ExposedFunction that it builds.
package com.unity3d.ads.core.domain.exposure

import android.content.Context
import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest

fun incrementBannerImpressionCount(auidDataSource: ByteStringDataSource) = ExposedFunction(auidDataSource)

fun download(context: Context, executeAdViewerRequest: AndroidExecuteAdViewerRequest) = ExposedFunction(context, executeAdViewerRequest)
