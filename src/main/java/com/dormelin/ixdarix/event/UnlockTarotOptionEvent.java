package com.dormelin.ixdarix.event;

/**
 * 解锁塔罗牌选项
 */
public class UnlockTarotOptionEvent {
}
