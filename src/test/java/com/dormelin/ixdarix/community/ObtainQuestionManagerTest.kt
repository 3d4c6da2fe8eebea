package com.dormelin.ixdarix.community

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.v3.data.source.local.ObtainQuestionManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObtainQuestionManagerTest {

    @Before
    fun setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun everyTypeIsObtainedUntilTheDivinerChooses() {
        assertEquals(listOf(1, 2, 3, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
    }

    @Test
    fun onlyTheSavedChoiceIsObtainedAndUnsavedTogglesAreLost() {
        val chosen = ObtainQuestionManager.getSelectedObtainQuestionTypes()
        chosen.remove(1); chosen.remove(3)
        assertEquals(listOf(1, 2, 3, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
        ObtainQuestionManager.saveSelectedObtainQuestionTypes(chosen)
        assertEquals(listOf(2, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
        ObtainQuestionManager.saveSelectedObtainQuestionTypes(emptyList<Int>())
        assertEquals(emptyList<Int>(), ObtainQuestionManager.getSelectedObtainQuestionTypes())
    }
}
