/*
 * Lists image formats, each with its file-name suffix including the leading dot.
 */
package com.dormelin.ixdarix.core.domain.model

enum class ImageFormat(val suffix: String) {
    JPG(".jpg"),
    PNG(".png"),
    GIF(".gif"),
}
