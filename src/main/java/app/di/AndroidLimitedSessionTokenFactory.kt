/*
 * Koin definition that builds a GetAndroidLimitedSessionToken by resolving each of its three
 * constructor arguments from the scope by inferred type, with no qualifier.
 */
package app.di

import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidLimitedSessionTokenFactory : Function2<Scope, ParametersHolder, GetAndroidLimitedSessionToken> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAndroidLimitedSessionToken {
        return GetAndroidLimitedSessionToken(scope.get(), scope.get(), scope.get())
    }
}
