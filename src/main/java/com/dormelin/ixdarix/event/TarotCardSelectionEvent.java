package com.dormelin.ixdarix.event;

/**
 * 塔罗牌选择模式选项
 */
public class TarotCardSelectionEvent {
}
