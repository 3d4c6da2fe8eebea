package com.dormelin.ixdarix.event;

/**
 * 塔罗牌牌堆设置事件
 */
public class TarotDeckSetupEvent {
}
