package com.dormelin.ixdarix.event;

/**
 * 塔罗牌只显示顺位选项
 */
public class TarotOnlyShowNoninversionEvent {
}
