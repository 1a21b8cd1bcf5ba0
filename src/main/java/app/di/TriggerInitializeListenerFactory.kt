/*
 * Koin definition that builds a TriggerInitializeListener around the dispatcher bound as
 * "main_dispatcher", the only dependency it takes from the scope; the parameters are ignored.
 */
package app.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object TriggerInitializeListenerFactory : Function2<Scope, ParametersHolder, TriggerInitializeListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): TriggerInitializeListener {
        return TriggerInitializeListener(scope.get(StringQualifier("main_dispatcher")))
    }
}
