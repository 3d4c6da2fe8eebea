package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <Pre>
 * 皮肤类型
 *
 *
 * </Pre>
 */
@IntDef(flag = true,
        value = {
                SkinType.CHAT_LEFT_BG,
                SkinType.CHAT_RIGHT_BG,
                SkinType.CHAT_SEND_COLOR,
                SkinType.CHAT_RECEIVE_COLOR,
                SkinType.CHAT_BG,
                SkinType.AVATAR_FRAME,
                SkinType.CHAT_BUBBLE})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface SkinType {
    /**
     * 聊天左气泡背景
     */
    int CHAT_LEFT_BG = 1;
    /**
     * 聊天右气泡背景
     */
    int CHAT_RIGHT_BG = 2;
    /**
     * 聊天发送文本颜色
     */
    int CHAT_SEND_COLOR = 3;
    /**
     * 聊天接收文本颜色
     */
    int CHAT_RECEIVE_COLOR = 4;
    /**
     * 聊天背景
     */
    int CHAT_BG = 5;
    /**
     * 头像框
     */
    int AVATAR_FRAME = 6;
    /**
     * 头像气泡
     */
    int CHAT_BUBBLE = 7;
}
