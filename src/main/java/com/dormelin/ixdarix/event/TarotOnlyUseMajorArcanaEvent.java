package com.dormelin.ixdarix.event;

/**
 * 塔罗牌只使用大阿卡纳选项
 */
public class TarotOnlyUseMajorArcanaEvent {
}
