package com.dormelin.ixdarix.event;

/**
 * 实名认证成功
 */
public class RealNameAuthenticateEvent {
}
