/*
 * Builds the Koin module that wires the ad SDK's parts from one Android Context. Plain values and
 * data stores are declared first, then each factory object is registered as a definition. Koin
 * runs a definition only when something asks for it, so a data store may ask for the io_dispatcher
 * that is declared further down.
 */
package app.di

import android.content.Context
import com.unity3d.services.core.di.KoinModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers every factory in this package by the type it returns, and the named values that they
 * read. The data stores are singles: one DataStore per file. The two ExposedFunction factories
 * stand side by side under their function's name.
 */
fun adSdkModule(context: Context): Module {
    // One KoinModule instance is captured by every lambda and factory below, so all of them call
    // into the same object.
    val koinModule = KoinModule()
    return module {
        single<Context> { context }
        single<CoroutineDispatcher>(named("main_dispatcher")) { Dispatchers.Main }
        single(named("default_dispatcher")) { Dispatchers.Default }
        single(named("glinfo")) { "glinfo.pb" }
        // Both named stores come from the same glInfoDataStore call and differ only by qualifier
        // and file name; as singles each is built once per Koin and then shared, which KoinTest
        // checks with assertSame.
        single(named("auid.pb")) { koinModule.glInfoDataStore(get(), get(named("io_dispatcher")), "auid.pb") }
        single(named("gateway_cache.pb")) { koinModule.glInfoDataStore(get(), get(named("io_dispatcher")), "gateway_cache.pb") }
        single(named("PUBLIC")) { get<Context>().getSharedPreferences("PUBLIC", Context.MODE_PRIVATE) }

        // A factory, so every get builds the dispatcher again through koinModule instead of
        // keeping one.
        factory(named("io_dispatcher"), definition = IoDispatcherFactory(koinModule))
        // The only DataStore without a qualifier, so a plain get of DataStore resolves here and
        // not to the named stores.
        single(definition = GlInfoDataStoreFactory(koinModule))
        factory(definition = AuidDataStoreFactory(koinModule))
        factory(named("incrementBannerImpressionCount"), definition = BannerImpressionExposedFunctionFactory)
        factory(named("download"), definition = DownloadExposedFunctionFactory)
        factory(definition = AndroidLimitedSessionTokenFactory)
        factory(definition = BoldExperimentHandlerFactory)
        factory(definition = DiagnosticEventObserverFactory)
        factory(definition = ExecuteAdViewerRequestFactory)
        factory(definition = GatewayAndroidAdResponseFactory)
        factory(definition = HeaderBiddingTokenAwaitFactory)
        factory(definition = InMemoryTokenStorageFactory)
        factory(definition = MediationDataSourceFactory)
        factory(definition = OpenGlRendererInfoFactory)
        factory(definition = SdkErrorHandlerFactory)
        factory(definition = SharedDataTimestampsFactory)
        factory(definition = TriggerInitializeListenerFactory)
    }
}
