/*
 * Collects the navigation objects handed in at construction and exposes the seagull-note and ask
 * navigations through getters, so callers depend on the abstract types only. @Singleton marks the
 * class for one shared instance where a javax.inject container builds it.
 */
package com.dormelin.ixdarix.core.navigation

import com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator
import com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator
import com.dormelin.ixdarix.core.navigation.navigator.SeagullNoteNavigator
import com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator
import javax.inject.Singleton

/**
 * 导航集合
 */
@Singleton
class Navigators(
    private val messageNavigator: MessageNavigator,
    private val seagullNoteNavigator: SeagullNoteNavigator,
    private val specifedAskNavigator: SpecifedAskNavigator,
    private val randomAskNavigator: RandomAskNavigator,
    private val officialRecommendAskNavigator: OfficialRecommendAskNavigator,
    private val followingAskNavigator: FollowingAskNavigator,
) {

    /**
     * Returns the constructor-supplied instance as is; its build method takes only a tarot type.
     */
    fun getSeagullNoteNavigator(): SeagullNoteNavigator {
        return seagullNoteNavigator
    }

    /**
     * Unlike the other ask navigations, this one's builder also needs the current diviner.
     */
    fun getSpecifedAskNavigator(): SpecifedAskNavigator {
        return specifedAskNavigator
    }

    fun getRandomAskNavigator(): RandomAskNavigator {
        return randomAskNavigator
    }

    fun getOfficialRecommendAskNavigator(): OfficialRecommendAskNavigator {
        return officialRecommendAskNavigator
    }

    fun getFollowingAskNavigator(): FollowingAskNavigator {
        return followingAskNavigator
    }

}
