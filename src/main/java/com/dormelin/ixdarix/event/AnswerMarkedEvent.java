package com.dormelin.ixdarix.event;

/**
 * 更改标记状态事件
 */
public class AnswerMarkedEvent {
}
