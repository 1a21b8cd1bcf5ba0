/*
 * Koin definition that builds a CommonInitAwaitingGetHeaderBiddingToken from four dependencies,
 * each resolved by the type of the constructor parameter in its position, with no qualifiers.
 */
package app.di

import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HeaderBiddingTokenAwaitFactory : Function2<Scope, ParametersHolder, CommonInitAwaitingGetHeaderBiddingToken> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommonInitAwaitingGetHeaderBiddingToken {
        return CommonInitAwaitingGetHeaderBiddingToken(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
