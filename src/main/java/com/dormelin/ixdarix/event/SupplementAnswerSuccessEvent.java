package com.dormelin.ixdarix.event;

/**
 * 补充问题回答成功事件
 */
public class SupplementAnswerSuccessEvent {
}
