/*
 * A two-value tag carried with results to tell device data apart from server data.
 */
package com.dormelin.ixdarix.core.model.data

/**
 * Where a result was made: on this device or on the server.
 */
enum class DataSource {
    LOCAL,
    REMOTE,
}
