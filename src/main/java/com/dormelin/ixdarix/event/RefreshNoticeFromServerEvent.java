package com.dormelin.ixdarix.event;

/**
 * 从服务器刷新通知事件
 */
public class RefreshNoticeFromServerEvent {
}
