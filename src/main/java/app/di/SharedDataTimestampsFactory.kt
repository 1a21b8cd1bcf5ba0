/*
 * Koin definition that constructs GetAndroidSharedDataTimestamps with no arguments, so each
 * invocation returns a new instance that does not depend on the scope.
 */
package app.di

import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedDataTimestampsFactory : Function2<Scope, ParametersHolder, GetAndroidSharedDataTimestamps> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAndroidSharedDataTimestamps {
        return GetAndroidSharedDataTimestamps()
    }
}
