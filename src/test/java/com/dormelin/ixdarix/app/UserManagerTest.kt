package com.dormelin.ixdarix.app

import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.v7.provider.AccountUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserManagerTest {
    private val account = object : AccountProvider() {
        override fun doRefresh() {}
    }

    private fun open() {
        // What UserManager.init does, without the application's Hilt component.
        DatabaseManager.init(ApplicationProvider.getApplicationContext())
        UserManager.userInfoDao = DatabaseManager.getDaoSession().userInfoDao
        UserManager.currentUser = null
        UserManager.accountUpdater = object : AccountUpdater {
            override fun getAccountProvider() = account
        }
    }

    @Test
    fun userIsSavedReadBackAfterReopeningAndLoggedOut() {
        open()
        assertEquals("", UserManager.getToken())
        val user = UserInfo().apply {
            id = 7
            name = "Ann"
            token = "tk-7"
            catcoins = "3"
            wallet = "1.00"
            alipayWallet = "0.50"
            wechatWallet = "0.50"
            altrologer = 1
        }
        UserManager.saveUser(user)
        assertEquals("tk-7", UserManager.getToken())
        assertTrue(UserManager.isLoggedIn())
        assertTrue(UserManager.isAugur())
        assertTrue(UserManager.isCurrentUser("7"))

        // A new session over the reopened database finds the same single row.
        open()
        val stored = UserManager.userInfoDao.queryBuilder().build().list()
        assertEquals(listOf("tk-7"), stored.map { it.token })
        assertEquals("Ann", stored.single().name)

        UserManager.logout()
        assertEquals("", UserManager.getToken())
        assertFalse(UserManager.isAugur())
        assertTrue(UserManager.userInfoDao.queryBuilder().build().list().isEmpty())
    }
}
