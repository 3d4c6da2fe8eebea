package com.dormelin.ixdarix.event;

/**
 * 消息通知列表刷新信息
 */
public class NoticeReadStateChangedEvent {
}
