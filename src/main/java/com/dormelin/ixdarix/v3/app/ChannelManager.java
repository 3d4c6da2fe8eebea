package com.dormelin.ixdarix.v3.app;

/**
 * 频道管理器。 弃用。
 */
@Deprecated
public class ChannelManager {
}
