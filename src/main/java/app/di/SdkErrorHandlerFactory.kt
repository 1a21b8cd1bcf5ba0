/*
 * Koin definition that builds an SDKErrorHandler from the "io_dispatcher" binding, passed first,
 * and three more dependencies resolved by type in constructor order.
 */
package app.di

import com.unity3d.services.SDKErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object SdkErrorHandlerFactory : Function2<Scope, ParametersHolder, SDKErrorHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SDKErrorHandler {
        return SDKErrorHandler(scope.get(StringQualifier("io_dispatcher")), scope.get(), scope.get(), scope.get())
    }
}
