package com.dormelin.ixdarix.v3.data

/**
 * 服务协议的版本。
 */
data class AgreementVersion(
    val version: String?
)
