/*
 * Restricts the ints for a mark or click action on a question to ten constants, 0 to 9. Flag is
 * off, so lint expects one action at a time rather than a combination.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The trailing comments repeat each constant's value, so keep them in step if a value changes.
 */
@IntDef(value = {
        MarkStatus.DEFAULT,            // 0
        MarkStatus.FOLLOW,             // 1
        MarkStatus.UNFOLLOW,           // 2
        MarkStatus.MARK,               // 3
        MarkStatus.UNMARK,             // 4
        MarkStatus.REDEEM,             // 5
        MarkStatus.UNREDEEM,           // 6
        MarkStatus.SUPPLEMENT,         // 7
        MarkStatus.SIMILAR,            // 8
        MarkStatus.REPORT,             // 9
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MarkStatus {
    // DEFAULT is 0, the state before any click, which is also the default value of an int field.
    int DEFAULT = 0;                    // 没任何点击操作
    // From here, each action takes an odd value and its undo the next even one: FOLLOW 1 and
    // UNFOLLOW 2, MARK 3 and UNMARK 4, REDEEM 5 and UNREDEEM 6.
    int FOLLOW = 1;                     // 关注、已关注
    int UNFOLLOW = 2;                   // 取消关注、未关注
    int MARK = 3;                       // 标记不準、已标记
    int UNMARK = 4;                     // 取消标记不準
    int REDEEM = 5;                     // 【购买或预购】回购、已回购
    int UNREDEEM = 6;                   // 取消回购、未回购
    // SUPPLEMENT, SIMILAR and REPORT (7 to 9) have no undo partner.
    int SUPPLEMENT = 7;                 // 【抢沙发】补充访问、补充
    int SIMILAR = 8;                    // 相似问题
    int REPORT = 9;                     // 点击举报
}
