package com.dormelin.ixdarix.event;

/**
 * 莱诺曼牌B方面选项
 */
public class LenormandCardsManBAndLadyBEnabledEvent {
}
