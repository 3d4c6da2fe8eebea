package com.dormelin.ixdarix.event;

/**
 * 提问成功后发送到事件总线的信息
 */
public class AskQuestionSuccessEvent {
}
