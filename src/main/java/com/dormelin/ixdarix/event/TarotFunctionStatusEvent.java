package com.dormelin.ixdarix.event;

/**
 * 塔罗牌功能状况事件
 */
public class TarotFunctionStatusEvent {
}
