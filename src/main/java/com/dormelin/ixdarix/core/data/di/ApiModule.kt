/*
 * Registers each remote API interface with Hilt by asking the injected Network to build an
 * implementation of it for a base URL. Five interfaces (TarotApi, QuestionApi, SkinApi,
 * AskQuestionApi and ChannelApi) use the public app path on the main host. The other six
 * New-prefixed interfaces and UserAppConfigApi use a second endpoint on a separate port of the
 * same host. None of these methods has a scope annotation, so Hilt calls them again for every
 * injection instead of reusing one result.
 */
package com.dormelin.ixdarix.core.data.di

import com.dormelin.ixdarix.core.data.api.AskQuestionApi
import com.dormelin.ixdarix.core.data.api.ChannelApi
import com.dormelin.ixdarix.core.data.api.NewPaymentApi
import com.dormelin.ixdarix.core.data.api.NewQuestionApi
import com.dormelin.ixdarix.core.data.api.NewSkinApi
import com.dormelin.ixdarix.core.data.api.NewTarotApi
import com.dormelin.ixdarix.core.data.api.NewUserApi
import com.dormelin.ixdarix.core.data.api.NewWalletApi
import com.dormelin.ixdarix.core.data.api.QuestionApi
import com.dormelin.ixdarix.core.data.api.SkinApi
import com.dormelin.ixdarix.core.data.api.TarotApi
import com.dormelin.ixdarix.core.data.api.UserAppConfigApi
import com.dormelin.ixdarix.core.network.Network
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Provides
    fun providesTarotApi(network: Network): TarotApi {
        return network.create("https://www.service.example/app/public/", TarotApi::class.java)
    }

    @Provides
    fun providesQuestionApi(network: Network): QuestionApi {
        return network.create("https://www.service.example/app/public/", QuestionApi::class.java)
    }

    @Provides
    fun providesSkinApi(network: Network): SkinApi {
        return network.create("https://www.service.example/app/public/", SkinApi::class.java)
    }

    /**
     * From here the providers use the second endpoint; each one passes the same interface class it
     * declares as its return type.
     */
    @Provides
    fun providesNewTarotApi(network: Network): NewTarotApi {
        return network.create("https://www.service.example:9002/", NewTarotApi::class.java)
    }

    @Provides
    fun providesNewUserApi(network: Network): NewUserApi {
        return network.create("https://www.service.example:9002/", NewUserApi::class.java)
    }

    @Provides
    fun providesNewWalletApi(network: Network): NewWalletApi {
        return network.create("https://www.service.example:9002/", NewWalletApi::class.java)
    }

    @Provides
    fun providesNewSkinApi(network: Network): NewSkinApi {
        return network.create("https://www.service.example:9002/", NewSkinApi::class.java)
    }

    @Provides
    fun providesNewPaymentApi(network: Network): NewPaymentApi {
        return network.create("https://www.service.example:9002/", NewPaymentApi::class.java)
    }

    @Provides
    fun providesNewQuestionApi(network: Network): NewQuestionApi {
        return network.create("https://www.service.example:9002/", NewQuestionApi::class.java)
    }

    /**
     * These two providers return to the public app path used by the first three.
     */
    @Provides
    fun providesAskQuestionApi(network: Network): AskQuestionApi {
        return network.create("https://www.service.example/app/public/", AskQuestionApi::class.java)
    }

    @Provides
    fun providesChannelApi(network: Network): ChannelApi {
        return network.create("https://www.service.example/app/public/", ChannelApi::class.java)
    }

    /**
     * Hilt binds by return type, so this provider serves UserAppConfigApi whatever the method is
     * called.
     */
    @Provides
    fun providesUserConfigApi(network: Network): UserAppConfigApi {
        return network.create("https://www.service.example:9002/", UserAppConfigApi::class.java)
    }
}
