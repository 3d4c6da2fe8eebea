package com.dormelin.ixdarix.event;

/**
 * 登录事件
 */
public class LoginEvent {
}
