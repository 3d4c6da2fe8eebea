package com.dormelin.ixdarix.core.extension

fun String.fileExtension(): String {
    // Takes everything from the last dot, so "https://cdn.example/a.GIF" gives ".gif" with the dot
    // included. A name with no dot makes lastIndexOf return -1, and substring throws.
    return substring(lastIndexOf('.')).lowercase()
}
