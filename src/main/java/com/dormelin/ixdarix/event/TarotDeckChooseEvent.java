package com.dormelin.ixdarix.event;

/**
 * 塔罗牌牌堆选择事件
 */
public class TarotDeckChooseEvent {
}
