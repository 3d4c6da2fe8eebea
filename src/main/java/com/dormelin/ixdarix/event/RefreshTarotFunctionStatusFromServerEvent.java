package com.dormelin.ixdarix.event;

/**
 * 从服务器刷新塔罗功能事件
 */
public class RefreshTarotFunctionStatusFromServerEvent {
}
