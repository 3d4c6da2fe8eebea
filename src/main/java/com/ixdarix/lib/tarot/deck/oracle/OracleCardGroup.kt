/*
 * Holds the 52 oracle card names as string constants under one CardGroupId whose id is "Oracle".
 * PopularOracleDeckSource passes each constant to createCard, where the same string becomes the
 * Card's first argument and also the asset file name under tarot/deck/oracle/popular. Changing a
 * value therefore changes both the card's identity string and the image file it must match.
 * Full-width punctuation in a value is kept as is in the file name.
 */
package com.ixdarix.lib.tarot.deck.oracle

import com.ixdarix.lib.tarot.view.tarot.CardGroupId

object OracleCardGroup {
    object Oracle : CardGroupId {
        const val CARD_01 = "崭新的一天"
        const val CARD_02 = "接受赞美"
        const val CARD_03 = "接受自己"
        const val CARD_04 = "冒险等待着你！"
        const val CARD_05 = "寻求帮助"
        const val CARD_06 = "保持一种自然美"
        const val CARD_07 = "温柔地对待自己"
        const val CARD_08 = "亲爱的，留心你的金钱"
        const val CARD_09 = "活在当下"
        const val CARD_10 = "信任"
        const val CARD_11 = "深呼吸"
        const val CARD_12 = "为你的爱而庆祝!"
        const val CARD_13 = "选择爱"
        const val CARD_14 = "同情（慈悲）"
        const val CARD_15 = "自信"
        const val CARD_16 = "跳舞"
        const val CARD_17 = "决定"
        const val CARD_18 = "提升你的能量"
        const val CARD_19 = "拥抱你的敏感"
        const val CARD_20 = "找到你的归属！"
        const val CARD_21 = "宽恕（能）治愈"
        const val CARD_22 = "给彼此空间"
        const val CARD_23 = "八卦削弱你的光辉"
        const val CARD_24 = "邀请你的恐惧“喝茶”"
        const val CARD_25 = "是时候崛起了！"
        const val CARD_26 = "是时候停止拖延了"
        const val CARD_27 = "倾听"
        const val CARD_28 = "倾听来自你身体的声音"
        /**
         * This value contains "/", which createCard replaces with "_", so its image file name
         * differs from the constant.
         */
        const val CARD_29 = "呼风唤雨/推波助澜"
        const val CARD_30 = "收到祝福！"
        const val CARD_31 = "滋养自己"
        const val CARD_32 = "给予你的爱"
        const val CARD_33 = "暂停"
        const val CARD_34 = "玩耍吧！"
        const val CARD_35 = "重新考虑你的承诺"
        const val CARD_36 = "冒险"
        const val CARD_37 = "说“对不起”"
        const val CARD_38 = "分享你的礼物"
        const val CARD_39 = "慢下来"
        const val CARD_40 = "更好的正在来的路上"
        const val CARD_41 = "整理你的房间"
        const val CARD_42 = "停止比较"
        const val CARD_43 = "说实话"
        const val CARD_44 = "相信你的直觉"
        const val CARD_45 = "去掉障碍"
        const val CARD_46 = "实现愿望"
        const val CARD_47 = "你很棒"
        const val CARD_48 = "你不可能取悦每一个人"
        const val CARD_49 = "你做到了！"
        const val CARD_50 = "你在被治愈"
        const val CARD_51 = "你被爱着"
        /**
         * Also contains "/", so its asset file name uses "_" in that place.
         */
        const val CARD_52 = "你的目的/目标是快乐"
        /**
         * Group id, distinct from OracleDeck.DECK_ORACLE, which is lowercase "oracle".
         */
        override val id: String
            get() = "Oracle"
    }
}
