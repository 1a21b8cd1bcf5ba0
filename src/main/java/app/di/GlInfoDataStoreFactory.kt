/*
 * Koin definition that gets a DataStore from the module's glInfoDataStore method, passing an
 * unqualified dependency, the "io_dispatcher" binding and the binding named "glinfo".
 */
package app.di

import androidx.datastore.core.DataStore
import com.unity3d.services.core.di.KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Declared as DataStore<*>, so the stored element type is not part of this factory's signature.
 */
internal class GlInfoDataStoreFactory(val module: KoinModule) : Function2<Scope, ParametersHolder, DataStore<*>> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataStore<*> {
        return module.glInfoDataStore(scope.get(), scope.get(StringQualifier("io_dispatcher")), scope.get(StringQualifier("glinfo")))
    }
}
