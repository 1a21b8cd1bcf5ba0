/*
 * Koin definition that builds an AndroidMediationDataSource from the single dependency bound under
 * the "PUBLIC" qualifier; the type looked up is inferred from the constructor parameter.
 */
package app.di

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object MediationDataSourceFactory : Function2<Scope, ParametersHolder, AndroidMediationDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): AndroidMediationDataSource {
        return AndroidMediationDataSource(scope.get(StringQualifier("PUBLIC")))
    }
}
