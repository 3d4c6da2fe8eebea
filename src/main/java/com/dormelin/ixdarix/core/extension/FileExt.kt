package com.dormelin.ixdarix.core.extension

fun String.fileExtension(): String {
    // Takes everything from the first dot, so "a.tar.gz" gives ".tar.gz" with the dot included. A
    // name with no dot makes indexOf return -1, and substring throws.
    return substring(indexOf('.')).lowercase()
}
