package com.dormelin.ixdarix.core.extension

import org.junit.Assert.assertEquals
import org.junit.Test

class FileExtTest {
    @Test
    fun extensionOfADownloadUrlIsTakenFromItsFileName() {
        // Card effect files are stored under "<id><extension of the URL>".
        assertEquals(".gif", "https://cdn.app.example/effects/12.GIF".fileExtension())
        assertEquals(".png", "tarot/deck/a.b/card.png".fileExtension())
    }
}
