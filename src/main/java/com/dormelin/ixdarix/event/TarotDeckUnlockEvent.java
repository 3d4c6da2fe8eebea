package com.dormelin.ixdarix.event;

/**
 * 塔罗牌牌堆解锁事件
 */
public class TarotDeckUnlockEvent {
}
