/*
 * Koin definition that produces the ExposedFunction returned by incrementBannerImpressionCount,
 * whose one argument is resolved from the scope by type.
 */
package app.di

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.incrementBannerImpressionCount
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerImpressionExposedFunctionFactory : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExposedFunction {
        // The parameters passed at resolution are ignored.
        return incrementBannerImpressionCount(scope.get())
    }
}
