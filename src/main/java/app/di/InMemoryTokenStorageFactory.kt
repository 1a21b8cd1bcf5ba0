/*
 * Koin definition that constructs a new InMemoryTokenStorage on each invocation and takes nothing
 * from the scope or the parameters.
 */
package app.di

import com.unity3d.services.ads.token.InMemoryTokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InMemoryTokenStorageFactory : Function2<Scope, ParametersHolder, InMemoryTokenStorage> {
    override fun invoke(scope: Scope, params: ParametersHolder): InMemoryTokenStorage {
        return InMemoryTokenStorage()
    }
}
