package com.dormelin.ixdarix.event;

/**
 * 塔罗牌是否关闭计时器
 */
public class TarotClosedCounterEvent {
}
