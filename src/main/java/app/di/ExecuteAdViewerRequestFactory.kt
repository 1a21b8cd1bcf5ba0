/*
 * Koin definition that builds an AndroidExecuteAdViewerRequest from the "io_dispatcher" binding
 * and one dependency resolved by type.
 */
package app.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object ExecuteAdViewerRequestFactory : Function2<Scope, ParametersHolder, AndroidExecuteAdViewerRequest> {
    override fun invoke(scope: Scope, params: ParametersHolder): AndroidExecuteAdViewerRequest {
        // The first argument is the qualified lookup; the second get() takes its type from the
        // constructor's second parameter.
        return AndroidExecuteAdViewerRequest(scope.get(StringQualifier("io_dispatcher")), scope.get())
    }
}
