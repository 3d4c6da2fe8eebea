package com.dormelin.ixdarix.event;

/**
 * 星盘人物列表更新信息
 */
public class DataListChangedEvent {
}
