/*
 * Koin definition that builds an AndroidBoldExperimentHandler from two qualified bindings: the one
 * named "gateway_cache.pb" and the "io_dispatcher" binding.
 */
package app.di

import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object BoldExperimentHandlerFactory : Function2<Scope, ParametersHolder, AndroidBoldExperimentHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): AndroidBoldExperimentHandler {
        // The qualifiers select named bindings; a get() without a qualifier would look up the
        // unnamed definition of the type instead.
        return AndroidBoldExperimentHandler(scope.get(StringQualifier("gateway_cache.pb")), scope.get(StringQualifier("io_dispatcher")))
    }
}
