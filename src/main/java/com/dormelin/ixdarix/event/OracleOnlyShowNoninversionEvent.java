package com.dormelin.ixdarix.event;

/**
 * 神谕卡只显示顺位选项
 */
public class OracleOnlyShowNoninversionEvent {
}
