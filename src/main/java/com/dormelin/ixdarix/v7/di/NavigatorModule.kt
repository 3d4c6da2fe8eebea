/*
 * Tells Hilt which concrete navigator to inject wherever one of six core navigator types is
 * requested, across the application component. Each binding maps an implementation parameter to
 * its abstract return type, so each implementation must itself be injectable through its @Inject
 * constructor.
 */
package com.dormelin.ixdarix.v7.di

import com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator
import com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.SeagullNoteNavigator
import com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator
import com.dormelin.ixdarix.v7.navigator.ScFollowingAskNavigator
import com.dormelin.ixdarix.v7.navigator.ScMessageNavigator
import com.dormelin.ixdarix.v7.navigator.ScOfficialRecommendAskNavigator
import com.dormelin.ixdarix.v7.navigator.ScRandomAskNavigator
import com.dormelin.ixdarix.v7.navigator.ScSeagullNoteNavigator
import com.dormelin.ixdarix.v7.navigator.ScSpecifedAskNavigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the core navigators to the screens of this app.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface NavigatorModule {

    @Binds
    fun bindMessageNavigator(navigator: ScMessageNavigator): MessageNavigator

    @Binds
    fun bindSeagullNoteNavigator(navigator: ScSeagullNoteNavigator): SeagullNoteNavigator

    @Binds
    fun bindSpecifedAskNavigator(navigator: ScSpecifedAskNavigator): SpecifedAskNavigator

    @Binds
    fun bindRandomAskNavigator(navigator: ScRandomAskNavigator): RandomAskNavigator

    @Binds
    fun bindOfficialRecommendAskNavigator(navigator: ScOfficialRecommendAskNavigator): OfficialRecommendAskNavigator

    @Binds
    fun bindFollowingAskNavigator(navigator: ScFollowingAskNavigator): FollowingAskNavigator
}
