/*
 * Supplies the default skin configuration, pairing string ids with bundled asset images for the
 * dice background and for the tarot, lenormand and oracle tablecloths and card backs.
 */
package com.dormelin.ixdarix.v7.di

import android.net.Uri
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SkinModule {
    @Provides
    fun provideDefaultSkinConfigs(): DefaultSkinConfigs {
        return DefaultSkinConfigs(
            "4",
            Uri.parse("file:///android_asset/dice/background/default.jpg"),
            "17",
            "14",
            Uri.parse("file:///android_asset/tarot/tablecloth/tarot/default.jpg"),
            "12",
            Uri.parse("file:///android_asset/tarot/cardback/tarot/default.png"),
            "128",
            Uri.parse("file:///android_asset/tarot/tablecloth/lenormand/default.jpg"),
            "125",
            Uri.parse("file:///android_asset/tarot/cardback/lenormand/default.png"),
            "130",
            Uri.parse("file:///android_asset/tarot/tablecloth/oracle/default.jpg"),
            "10",
            Uri.parse("file:///android_asset/tarot/cardback/oracle/default.png")
        )
    }
}
