/*
 * Koin definition that builds HandleGatewayAndroidAdResponse from fourteen scope lookups, passed
 * in constructor order. Only the fourth lookup carries a qualifier, "default_dispatcher"; each
 * other get() resolves the unnamed binding of the type inferred from its parameter position.
 */
package app.di

import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object GatewayAndroidAdResponseFactory : Function2<Scope, ParametersHolder, HandleGatewayAndroidAdResponse> {
    override fun invoke(scope: Scope, params: ParametersHolder): HandleGatewayAndroidAdResponse {
        return HandleGatewayAndroidAdResponse(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(StringQualifier("default_dispatcher")),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
