package com.dormelin.ixdarix.core.model.user

/**
 * 用户信息
 */
data class User(

    /**
     * 用户id
     */
    val id: String = "",

    /**
     * 钱包
     */
    val wallet: String = "",

    /**
     * 钱包（支付宝）
     */
    val alipayWallet: String = "",

    /**
     * 钱包（微信）
     */
    val wechatWallet: String = "",

    /**
     * 猫币数量
     */
    val catCoins: String = "",

    )
