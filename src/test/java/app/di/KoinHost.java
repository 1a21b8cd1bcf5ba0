/*
 * Builds a standalone Koin container from adSdkModule on the Robolectric application and resolves
 * each SDK part through it, printing one line per part. KoinTest shares start and get. PARTS lists
 * the types that are resolved without a qualifier. For parts from com.unity3d, print reads every
 * declared field by reflection to show what the part was built from.
 */
package app.di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource;
import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler;
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken;
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo;
import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps;
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse;
import com.unity3d.ads.core.domain.TriggerInitializeListener;
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver;
import com.unity3d.services.SDKErrorHandler;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Koin example: starts Koin with the app/di module on the app's Context and prints each part
 * that a factory there builds, with what it was built from. Run with -Dtest=KoinHost.
 */
@RunWith(RobolectricTestRunner.class)
public class KoinHost {
    /**
     * Each type here must resolve without a qualifier; DataStore resolves to the unqualified
     * store, not to auid.pb or gateway_cache.pb.
     */
    static final Class<?>[] PARTS = {
        GetAndroidLimitedSessionToken.class, ByteStringDataSource.class, AndroidBoldExperimentHandler.class,
        DiagnosticEventObserver.class, AndroidExecuteAdViewerRequest.class, HandleGatewayAndroidAdResponse.class,
        DataStore.class, CommonInitAwaitingGetHeaderBiddingToken.class, InMemoryTokenStorage.class,
        AndroidMediationDataSource.class, GetAndroidOpenGLRendererInfo.class, SDKErrorHandler.class,
        GetAndroidSharedDataTimestamps.class, TriggerInitializeListener.class,
    };
    /**
     * Parallel arrays: NAMED[i] is looked up as NAMED_TYPES[i], so both must keep the same length
     * and order.
     */
    static final String[] NAMED = {"io_dispatcher", "incrementBannerImpressionCount", "download"};
    static final Class<?>[] NAMED_TYPES = {CoroutineDispatcher.class, ExposedFunction.class, ExposedFunction.class};

    static Koin start() {
        // KoinApplication.init makes a container that is not registered globally, so each call
        // gives fresh singles.
        return KoinApplication.Companion.init().modules(AdSdkModuleKt.adSdkModule(RuntimeEnvironment.getApplication())).getKoin();
    }

    static <T> T get(Koin koin, Class<T> type, String name) {
        // A null name asks for the unqualified definition; any other name is wrapped with named to
        // match the qualifiers in adSdkModule.
        return koin.get(JvmClassMappingKt.getKotlinClass(type), name == null ? null : QualifierKt.named(name), null);
    }

    @Test
    public void run() throws IllegalAccessException {
        Koin koin = start();
        for (Class<?> type : PARTS) {
            print(type.getSimpleName(), get(koin, type, null));
        }
        for (int i = 0; i < NAMED.length; i++) {
            // Each line shows the type, then the qualifier in quotes, then what was resolved, for
            // example ExposedFunction "download" followed by its class and fields.
            print(NAMED_TYPES[i].getSimpleName() + " \"" + NAMED[i] + "\"", get(koin, NAMED_TYPES[i], NAMED[i]));
        }
    }

    private static void print(String name, Object part) throws IllegalAccessException {
        StringBuilder line = new StringBuilder(name + " <- " + describe(part));
        // Only SDK classes are opened up; dispatchers and other library objects print just their
        // description.
        if (part.getClass().getName().startsWith("com.unity3d")) {
            for (Field field : part.getClass().getDeclaredFields()) {
                // setAccessible lets private fields be read; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                Object value = field.get(part);
                // An Object[] field prints as a list of each element's description.
                line.append(' ').append(field.getName()).append('=').append(value instanceof Object[]
                    ? Arrays.stream((Object[]) value).map(KoinHost::describe).collect(Collectors.toList()) : describe(value));
            }
        }
        System.out.println(line);
    }

    private static String describe(Object value) {
        // Dispatchers print their toString, so IO, Main and Default stay apart; every other value
        // prints only its simple class name.
        return value instanceof CoroutineDispatcher ? value.toString() : value.getClass().getSimpleName();
    }
}
