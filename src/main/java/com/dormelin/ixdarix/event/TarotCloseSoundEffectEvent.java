package com.dormelin.ixdarix.event;

/**
 * 塔罗牌关闭声音特效选项
 */
public class TarotCloseSoundEffectEvent {
}
