package com.dormelin.ixdarix.event;

/**
 * 莱诺曼牌只显示顺位选项
 */
public class LenormandOnlyShowNoninversionEvent {
}
