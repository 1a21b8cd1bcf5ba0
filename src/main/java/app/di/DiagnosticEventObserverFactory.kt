/*
 * Koin definition that builds a DiagnosticEventObserver from six scope lookups: five by type and
 * the third by the "default_dispatcher" qualifier.
 */
package app.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object DiagnosticEventObserverFactory : Function2<Scope, ParametersHolder, DiagnosticEventObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiagnosticEventObserver {
        // Each get() infers its type from the constructor parameter in its position, so the
        // qualifier must stay on the third argument.
        return DiagnosticEventObserver(scope.get(), scope.get(), scope.get(StringQualifier("default_dispatcher")), scope.get(), scope.get(), scope.get())
    }
}
