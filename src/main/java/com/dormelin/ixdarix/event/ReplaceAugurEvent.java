package com.dormelin.ixdarix.event;

/**
 * 占卜师替换事件
 */
public class ReplaceAugurEvent {
}
