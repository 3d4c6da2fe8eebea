package com.dormelin.ixdarix.event;

/**
 * 退出事件
 */
public class LogoutEvent {
}
