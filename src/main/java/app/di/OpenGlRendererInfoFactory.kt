/*
 * Koin definition that builds a GetAndroidOpenGLRendererInfo from one dependency resolved from the
 * scope by its inferred type, ignoring the parameters.
 */
package app.di

import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenGlRendererInfoFactory : Function2<Scope, ParametersHolder, GetAndroidOpenGLRendererInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAndroidOpenGLRendererInfo {
        return GetAndroidOpenGLRendererInfo(scope.get())
    }
}
