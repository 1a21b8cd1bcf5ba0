/*
 * Koin definition that gets the ByteStringDataSource from the module's auidDataStore method,
 * passing it the dependency registered under the "auid.pb" qualifier.
 */
package app.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.services.core.di.KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Holds the module, so the store comes from the module's method instead of being built here.
 */
internal class AuidDataStoreFactory(val module: KoinModule) : Function2<Scope, ParametersHolder, ByteStringDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): ByteStringDataSource {
        return module.auidDataStore(scope.get(StringQualifier("auid.pb")))
    }
}
