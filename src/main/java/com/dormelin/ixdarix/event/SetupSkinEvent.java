package com.dormelin.ixdarix.event;

/**
 * 设置主题事件
 */
public class SetupSkinEvent {
}
