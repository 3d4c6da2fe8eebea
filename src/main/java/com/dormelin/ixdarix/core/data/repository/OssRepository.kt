package com.dormelin.ixdarix.core.data.repository

/**
 * Declares no members, so it adds no behaviour.
 */
interface OssRepository {
}
