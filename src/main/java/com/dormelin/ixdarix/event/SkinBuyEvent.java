package com.dormelin.ixdarix.event;

/**
 * 皮肤购买事件
 */
public class SkinBuyEvent {
}
