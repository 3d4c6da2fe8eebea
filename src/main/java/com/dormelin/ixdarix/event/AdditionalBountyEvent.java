package com.dormelin.ixdarix.event;

/**
 * 追加赏金提交后发送到事件总线的信息
 */
public class AdditionalBountyEvent {
}
