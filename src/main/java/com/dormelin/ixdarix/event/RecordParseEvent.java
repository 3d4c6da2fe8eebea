package com.dormelin.ixdarix.event;

/**
 * 记录解析事件
 */
public class RecordParseEvent {
}
