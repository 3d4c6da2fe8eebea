/*
 * Restricts annotated strings to a fixed list of series names, the first of which is a single
 * space.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@StringDef(value = {" ", "亲爱的塔罗妈妈","阿鲁兹塔塔罗牌","父母之爱塔罗牌","心灵动物塔罗牌","心灵能量塔罗牌","仙境塔罗牌","天福假日限定塔罗牌","愿望实现塔罗牌","玫瑰塔罗牌","音符塔罗牌"})
public @interface DeckTarotSeriesName {}
