package com.dormelin.ixdarix.v3.navigation;

/**
 * 统一的跳转入口，业务层只调用这里即可。
 */
public class IntentNavigator {

    /** 设置相关跳转 */
    public static class Settings extends SettingsNavigator {
    }

    /** Web 相关跳转 */
    public static class Web extends WebNavigator {
    }

    /** 首页相关跳转 */
    public static class Home extends HomeNavigator {
    }

    /** 提问相关跳转 */
    public static class Ask extends AskNavigator {
    }

    /** 搜索相关跳转 */
    public static class Search extends SearchNavigator {
    }

    /** 消息列表相关跳转 */
    public static class Message extends MessageNavigator {
    }

    /** 海鸥笔记相关跳转 */
    public static class SeagullNote extends SeagullNoteNavigator {
    }

    /** 钱包相关跳转 */
    public static class Wallet extends WalletNavigator {
    }

    /** 塔罗相关跳转 */
    public static class Tarot extends TarotNavigator {
    }

    /** 公告相关跳转 */
    public static class Notice extends NoticeNavigator {
    }

    /** 用户/占卜师相关跳转 */
    public static class User extends UserNavigator {
    }

    /** 问答相关跳转 */
    public static class Question extends QuestionNavigator {
    }
}
