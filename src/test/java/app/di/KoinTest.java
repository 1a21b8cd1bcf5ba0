/*
 * Checks that adSdkModule wires each SDK part to the intended dispatcher, data store or
 * preferences. Every part in KoinHost.PARTS must resolve. assertSame then compares the dependency
 * a part holds with what Koin returns for the same key, which only holds where that key is a
 * single or a fixed Dispatchers object.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource;
import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler;
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest;
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo;
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse;
import com.unity3d.ads.core.domain.TriggerInitializeListener;
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver;
import com.unity3d.services.SDKErrorHandler;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KoinTest {
    @Test
    public void everyFactoryResolvesWithTheNamedValues() {
        Koin koin = KoinHost.start();
        for (Class<?> type : KoinHost.PARTS) {
            assertNotNull(KoinHost.get(koin, type, null));
        }
        // TriggerInitializeListener must get the main dispatcher that is registered as
        // main_dispatcher.
        assertSame(Dispatchers.getMain(), KoinHost.get(koin, TriggerInitializeListener.class, null).getDispatcher());
        AndroidBoldExperimentHandler bold = KoinHost.get(koin, AndroidBoldExperimentHandler.class, null);
        // The handler's dispatcher comes from the io_dispatcher factory and must be Dispatchers.IO
        // itself.
        assertSame(Dispatchers.getIO(), bold.getDispatcher());
        // A second get for a named store returns the same single, so this proves that the handler
        // holds that exact store.
        assertSame(KoinHost.get(koin, DataStore.class, "gateway_cache.pb"), bold.getGatewayCacheDataStore());
        assertSame(KoinHost.get(koin, DataStore.class, "auid.pb"), KoinHost.get(koin, ByteStringDataSource.class, null).getDataStore());
        // A null name reaches the unqualified DataStore single, the one registered by
        // GlInfoDataStoreFactory.
        assertSame(KoinHost.get(koin, DataStore.class, null), KoinHost.get(koin, GetAndroidOpenGLRendererInfo.class, null).getGlInfoDataStore());
        assertSame(Dispatchers.getDefault(), KoinHost.get(koin, DiagnosticEventObserver.class, null).getDispatcher());
        assertSame(Dispatchers.getDefault(), KoinHost.get(koin, HandleGatewayAndroidAdResponse.class, null).getDispatcher());
        assertSame(Dispatchers.getIO(), KoinHost.get(koin, SDKErrorHandler.class, null).getDispatcher());
        assertSame(Dispatchers.getIO(), KoinHost.get(koin, AndroidExecuteAdViewerRequest.class, null).getDispatcher());
        // The PUBLIC SharedPreferences is a single, so the mediation source must hold that same
        // instance.
        assertSame(KoinHost.get(koin, SharedPreferences.class, "PUBLIC"), KoinHost.get(koin, AndroidMediationDataSource.class, null).getPublicStorage());

        // The ExposedFunction objects keep their arguments; the banner function must take a
        // ByteStringDataSource first.
        Object[] banner = KoinHost.get(koin, ExposedFunction.class, "incrementBannerImpressionCount").getArgs();
        assertTrue(banner[0] instanceof ByteStringDataSource);
        Object[] download = KoinHost.get(koin, ExposedFunction.class, "download").getArgs();
        // Example: the download function holds exactly two arguments, the second an
        // AndroidExecuteAdViewerRequest.
        assertEquals(2, download.length);
        assertTrue(download[1] instanceof AndroidExecuteAdViewerRequest);
    }
}
