package com.dormelin.ixdarix.event;

/**
 * 用户信息改变通知
 */
public class UserInfoChangeEvent {
}
