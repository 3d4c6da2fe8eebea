/*
 * Checks the life of the signed-in user kept by UserManager. Saving the user sets the token and
 * role checks. init on a later start reloads the user from the stored table and hands it to the
 * account provider once the main looper runs. logout empties both the token and the table.
 */
package com.dormelin.ixdarix.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.entity.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @After
    fun tearDown() {
        UserManager.currentUser = null
    }

    @Test
    fun userIsSavedRestoredAtTheNextStartAndLoggedOut() {
        // Signed out, the token is an empty string, not null.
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
        // altrologer = 1 is what the test relies on for isAugur to be true; after logout it is
        // false again.
        assertTrue(UserManager.isAugur())
        assertTrue(UserManager.isCurrentUser("7"))

        // The next start restores the stored user and hands it to the account provider.
        UserManager.currentUser = null
        UserManager.init(ApplicationProvider.getApplicationContext())
        assertEquals("Ann", UserManager.getCurrentUser().name)
        assertEquals(1, UserManager.userInfoDao.queryBuilder().build().list().size)
        // The hand-over to the account provider is read only after this idle, so it is expected to
        // be posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("7", UserManager.accountUpdater.getAccountProvider().getUserFlow().value.id)

        UserManager.logout()
        assertEquals("", UserManager.getToken())
        assertFalse(UserManager.isAugur())
        // Logging out also removes the stored row, so the next start would find no user.
        assertTrue(UserManager.userInfoDao.queryBuilder().build().list().isEmpty())
    }
}
