/*
 * Holds one user's profile, wallet amounts, per-service prices and permission flags as a mutable
 * bean with a getter and setter per field. JSON is bound to it through the @SerializedName keys,
 * while writeToParcel and the Parcel constructor carry it across Android components by visiting
 * every field in one fixed order. Two direct constructors exist: a full one that the copy
 * constructor reuses, and a price-only one that zeroes or nulls everything else. equals and
 * hashCode cover the whole field set, so instances act as value snapshots rather than identities.
 * Amounts, counts and prices stay Strings, so callers must parse them before any arithmetic.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.AstroDicePermission;
import com.dormelin.ixdarix.v3.annotation.AstrolabePermission;
import com.dormelin.ixdarix.v3.annotation.AugurPermission;
import com.dormelin.ixdarix.v3.annotation.FightQuestionsPermission;
import com.dormelin.ixdarix.v3.annotation.FollowStatus;
import com.dormelin.ixdarix.v3.annotation.FreeAnswerQuestionsPermission;
import com.dormelin.ixdarix.v3.annotation.Gender;
import com.dormelin.ixdarix.v3.annotation.LenormandPermission;
import com.dormelin.ixdarix.v3.annotation.MarkStatus;
import com.dormelin.ixdarix.v3.annotation.Rank;
import com.dormelin.ixdarix.v3.annotation.RealNameAuthenticationStatus;
import com.dormelin.ixdarix.v3.annotation.RechargeType;
import com.dormelin.ixdarix.v3.annotation.RecommendOneselfStatus;
import com.dormelin.ixdarix.v3.annotation.ShowTotalWalletStatus;
import com.dormelin.ixdarix.v3.annotation.TarotPermission;

import java.util.Objects;

/**
 * There is no no-argument constructor and no field initializer, so each field stays at 0 or null
 * until a constructor, a setter or a deserializer assigns it. Fields are plain Strings and ints,
 * which keeps the Parcel code free of nested Parcelables.
 */
public class User implements Parcelable {
    private String id;
    /**
     * Each annotated field below is bound to the quoted JSON key rather than to its Java name. A
     * field can therefore be renamed in Java without touching JSON, but the annotation string must
     * still match the key the server sends. A key that is absent from the payload leaves the field
     * at 0 or null.
     */
    @SerializedName(value = "name")
    private String nickname;
    /**
     * Held as a String, so a leading zero or a plus sign in the received value is kept as-is. No
     * format check happens anywhere in this class.
     */
    @SerializedName(value = "phone")
    private String phoneNubmer;
    @SerializedName(value = "sex")
    private int gender;
    /**
     * The URL is stored exactly as received and never parsed or checked here. It may be null
     * whenever the payload omits "headimg" or a constructor passes null.
     */
    @SerializedName(value = "headimg")
    private String avatarUrl;
    /**
     * The name jpId is kept as it stands and bound to the "jpid" key. The value is treated as an
     * opaque String by every method in this class.
     */
    @SerializedName(value = "jpid")
    private String jpId;
    @SerializedName(value = "weibo_id")
    private String weiboId;
    /**
     * catCoins, goldCoins and driedFishes are counts kept as Strings, exactly as received. equals
     * compares them as text, so "5" and "05" count as different values even though they are
     * numerically equal.
     */
    @SerializedName(value = "catcoins")
    private String catCoins;
    @SerializedName(value = "goldcoins")
    private String goldCoins;
    @SerializedName(value = "dried_fish")
    private String driedFishes;
    /**
     * balance, alipayBalance and wechatBalance are three independent Strings bound to "wallet",
     * "aliwallet" and "wxwallet". Nothing here keeps any sum or relation among them, and a textual
     * comparison such as "12.50" against "12.5" reports a difference.
     */
    @SerializedName(value = "wallet")
    private String balance;
    @SerializedName(value = "aliwallet")
    private String alipayBalance;
    @SerializedName(value = "wxwallet")
    private String wechatBalance;
    /**
     * certificate and specialSkills are free-text Strings passed through unchanged by every method
     * in this class.
     */
    @SerializedName(value = "certification")
    private String certificate;
    @SerializedName(value = "specialskills")
    private String specialSkills;
    /**
     * An int flag for the astro dice service, paired with the String price declared just below it.
     * The price-only constructor fills that price but resets this flag to 0.
     */
    @SerializedName(value = "astrodice")
    private int astroDicePermission;
    @SerializedName(value = "diceprice")
    private String astroDicePrice;
    @SerializedName(value = "astrolabe")
    private int astrolabePermission;
    /**
     * A single astrolabe price, separate from the ten per-question astrolabe prices declared
     * further down. The price-only constructor takes no argument for it and sets it to null.
     */
    @SerializedName(value = "labeprice")
    private String astrolabePrice;
    /**
     * Five tarot prices run from here, bound to the keys card13 through card9. No method in this
     * class picks a price for a given card count, so the choice among them is left to the caller.
     */
    @SerializedName(value = "card13")
    private String tarot1With3CardsPrice;
    @SerializedName(value = "card45")
    private String tarot4With5CardsPrice;
    @SerializedName(value = "card67")
    private String tarot6With7CardsPrice;
    @SerializedName(value = "card89")
    private String tarot8With9CardsPrice;
    /**
     * The key "card9" follows a different suffix pattern from the field name, so keep the
     * annotation string as it is when renaming the field.
     */
    @SerializedName(value = "card9")
    private String tarot9MoreThanCardsPrice;
    /**
     * Six lenormand prices start here. Their keys are the tarot keys with an "r" prefix, plus an
     * extra "rcard12".
     */
    @SerializedName(value = "rcard13")
    private String lenormand1With3CardsPrice;
    @SerializedName(value = "rcard45")
    private String lenormand4With5CardsPrice;
    @SerializedName(value = "rcard67")
    private String lenormand6With7CardsPrice;
    @SerializedName(value = "rcard89")
    private String lenormand8With9CardsPrice;
    /**
     * The key "rcard9" does not repeat the 10 and 12 in the field name, and "rcard12" below is
     * bound to the open-ended price. Keys must therefore be matched through the annotations, not
     * inferred from the field names.
     */
    @SerializedName(value = "rcard9")
    private String lenormand10With12CardsPrice;
    @SerializedName(value = "rcard12")
    private String lenormand12MoreThanCardsPrice;
    /**
     * Four permission ints follow, bound to "altrologer", "tarot", "raynorman" and "authority".
     * Each has accessors annotated with its own permission type, and the price-only constructor
     * sets all four to 0.
     */
    @SerializedName(value = "altrologer")
    private int augurPermission;
    @SerializedName(value = "tarot")
    private int tarotPermission;
    @SerializedName(value = "raynorman")
    private int lenormandPermission;
    @SerializedName(value = "authority")
    private int fightQuestionsPermission;
    /**
     * updateTime, registerTime and dynamicTime are Strings kept in whatever form the sender uses.
     * Nothing here parses or compares them as times.
     */
    @SerializedName(value = "updatetime")
    private String updateTime;
    private int rank;
    /**
     * This is the only field that carries its value annotation on the field itself as well as on
     * its getter and setter. It is bound to the "recself" key.
     */
    @RecommendOneselfStatus
    @SerializedName(value = "recself")
    private int recommendOneselfStatus;
    @SerializedName(value = "regtime")
    private String registerTime;
    /**
     * Bound to "answer_range" and kept as opaque text. No range is parsed or enforced anywhere in
     * this class.
     */
    @SerializedName(value = "answer_range")
    private String replyRange;
    /**
     * Unannotated, so under default naming it binds to the JSON key "label".
     */
    private String label;
    @SerializedName(value = "real_name")
    private String realName;
    /**
     * Bound to "xcxopenid" and stored as an opaque String. It is compared in equals like every
     * other field.
     */
    @SerializedName(value = "xcxopenid")
    private String wechatMiniProgramOpenId;
    @SerializedName(value = "dynamictime")
    private String dynamicTime;
    /**
     * Ten astrolabe prices run from here to the double-5 field: five keyed single_ast1 to
     * single_ast5 and five keyed double_ast1 to double_ast5. The number in each name matches the
     * number in its key. All ten are parameters of the price-only constructor.
     */
    @SerializedName(value = "single_ast1")
    private String astrolabeSingle1QuestionsPrice;
    @SerializedName(value = "single_ast2")
    private String astrolabeSingle2QuestionsPrice;
    @SerializedName(value = "single_ast3")
    private String astrolabeSingle3QuestionsPrice;
    @SerializedName(value = "single_ast4")
    private String astrolabeSingle4QuestionsPrice;
    @SerializedName(value = "single_ast5")
    private String astrolabeSingle5QuestionsPrice;
    @SerializedName(value = "double_ast1")
    private String astrolabeDouble1QuestionsPrice;
    @SerializedName(value = "double_ast2")
    private String astrolabeDouble2QuestionsPrice;
    @SerializedName(value = "double_ast3")
    private String astrolabeDouble3QuestionsPrice;
    @SerializedName(value = "double_ast4")
    private String astrolabeDouble4QuestionsPrice;
    @SerializedName(value = "double_ast5")
    private String astrolabeDouble5QuestionsPrice;
    /**
     * The selling count and selling price for cat coins are both Strings. Neither is checked
     * against the catCoins balance.
     */
    @SerializedName(value = "catcoins_sellnum")
    private String catCoinsSellingNumber;
    @SerializedName(value = "catcoins_sellprice")
    private String catCoinsSellingPrice;
    @SerializedName(value = "auth")
    private int realNameAuthenticationStatus;
    /**
     * A count kept as a String and bound to "freeasknum". It must be parsed before it can be
     * compared or decremented.
     */
    @SerializedName(value = "freeasknum")
    private String freeAskTimes;
    @SerializedName(value = "paytype")
    private int rechargeType;
    @SerializedName(value = "showtotalwallet")
    private int showTotalBalance;
    @SerializedName(value = "getfreequestions")
    private int freeAnswerQuestionsPermission;
    /**
     * The fan count is a String bound to "fansnum". The followStatus int below is bound to the
     * separate key "fan".
     */
    @SerializedName(value = "fansnum")
    private String fansCount;
    @SerializedName(value = "mark")
    private int markStatus;
    @SerializedName(value = "fan")
    private int followStatus;
    /**
     * A rate kept as a String and bound to "hpl". It is never parsed here, so any percent sign or
     * decimal form the server uses is preserved.
     */
    @SerializedName(value = "hpl")
    private String applauseRate;

    /**
     * Returns 0 because no field is a file descriptor. Every value written is a String or an int,
     * so the CONTENTS_FILE_DESCRIPTOR bit never applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position only, with no field names. The constructor that takes a
     * Parcel must therefore read the same fields in the same order with the same types. flags is
     * not consulted because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so a missing id or price
        // survives the round trip unchanged.
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(phoneNubmer);
        // gender is the fourth value and the first int. The Parcel constructor reads it fourth
        // with readInt; swapping either side to a String call would shift every later value.
        dest.writeInt(gender);
        dest.writeString(avatarUrl);
        dest.writeString(jpId);
        dest.writeString(weiboId);
        dest.writeString(catCoins);
        dest.writeString(goldCoins);
        dest.writeString(driedFishes);
        dest.writeString(balance);
        dest.writeString(alipayBalance);
        dest.writeString(wechatBalance);
        dest.writeString(certificate);
        dest.writeString(specialSkills);
        dest.writeInt(astroDicePermission);
        dest.writeString(astroDicePrice);
        dest.writeInt(astrolabePermission);
        dest.writeString(astrolabePrice);
        dest.writeString(tarot1With3CardsPrice);
        dest.writeString(tarot4With5CardsPrice);
        dest.writeString(tarot6With7CardsPrice);
        dest.writeString(tarot8With9CardsPrice);
        dest.writeString(tarot9MoreThanCardsPrice);
        dest.writeString(lenormand1With3CardsPrice);
        dest.writeString(lenormand4With5CardsPrice);
        dest.writeString(lenormand6With7CardsPrice);
        dest.writeString(lenormand8With9CardsPrice);
        dest.writeString(lenormand10With12CardsPrice);
        dest.writeString(lenormand12MoreThanCardsPrice);
        dest.writeInt(augurPermission);
        dest.writeInt(tarotPermission);
        dest.writeInt(lenormandPermission);
        dest.writeInt(fightQuestionsPermission);
        dest.writeString(updateTime);
        // Order here follows the declaration order of the fields. A new field must be written and
        // read at matching positions in both methods, or every value after it is read into the
        // wrong field.
        dest.writeInt(rank);
        dest.writeInt(recommendOneselfStatus);
        dest.writeString(registerTime);
        dest.writeString(replyRange);
        dest.writeString(label);
        dest.writeString(realName);
        dest.writeString(wechatMiniProgramOpenId);
        dest.writeString(dynamicTime);
        dest.writeString(astrolabeSingle1QuestionsPrice);
        dest.writeString(astrolabeSingle2QuestionsPrice);
        dest.writeString(astrolabeSingle3QuestionsPrice);
        dest.writeString(astrolabeSingle4QuestionsPrice);
        dest.writeString(astrolabeSingle5QuestionsPrice);
        dest.writeString(astrolabeDouble1QuestionsPrice);
        dest.writeString(astrolabeDouble2QuestionsPrice);
        dest.writeString(astrolabeDouble3QuestionsPrice);
        dest.writeString(astrolabeDouble4QuestionsPrice);
        dest.writeString(astrolabeDouble5QuestionsPrice);
        dest.writeString(catCoinsSellingNumber);
        dest.writeString(catCoinsSellingPrice);
        dest.writeInt(realNameAuthenticationStatus);
        dest.writeString(freeAskTimes);
        dest.writeInt(rechargeType);
        dest.writeInt(showTotalBalance);
        dest.writeInt(freeAnswerQuestionsPermission);
        dest.writeString(fansCount);
        dest.writeInt(markStatus);
        dest.writeInt(followStatus);
        // applauseRate is the last value written and also the last one read by the Parcel
        // constructor. Both methods must end on the same field.
        dest.writeString(applauseRate);
    }

    /**
     * Android finds this public static final field by the exact name CREATOR when it rebuilds a
     * User from a Parcel. Renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in only one place.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested length filled with nulls. The platform uses it
            // when it unparcels arrays of User.
            return new User[size];
        }

    };

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, if an
     * extra writeString were added after id without a matching read here, nickname would receive
     * that extra value, phoneNubmer would receive the nickname, and the fourth read, readInt,
     * would land on String data instead of gender.
     */
    public User(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.phoneNubmer = in.readString();
        // This readInt pairs with the writeInt for gender at the same position. The types must
        // agree as well as the order.
        this.gender = in.readInt();
        this.avatarUrl = in.readString();
        this.jpId = in.readString();
        this.weiboId = in.readString();
        this.catCoins = in.readString();
        this.goldCoins = in.readString();
        this.driedFishes = in.readString();
        this.balance = in.readString();
        this.alipayBalance = in.readString();
        this.wechatBalance = in.readString();
        this.certificate = in.readString();
        this.specialSkills = in.readString();
        this.astroDicePermission = in.readInt();
        this.astroDicePrice = in.readString();
        this.astrolabePermission = in.readInt();
        this.astrolabePrice = in.readString();
        this.tarot1With3CardsPrice = in.readString();
        this.tarot4With5CardsPrice = in.readString();
        this.tarot6With7CardsPrice = in.readString();
        this.tarot8With9CardsPrice = in.readString();
        this.tarot9MoreThanCardsPrice = in.readString();
        this.lenormand1With3CardsPrice = in.readString();
        this.lenormand4With5CardsPrice = in.readString();
        this.lenormand6With7CardsPrice = in.readString();
        this.lenormand8With9CardsPrice = in.readString();
        this.lenormand10With12CardsPrice = in.readString();
        this.lenormand12MoreThanCardsPrice = in.readString();
        this.augurPermission = in.readInt();
        this.tarotPermission = in.readInt();
        this.lenormandPermission = in.readInt();
        this.fightQuestionsPermission = in.readInt();
        this.updateTime = in.readString();
        // rank is read as an int between updateTime and recommendOneselfStatus, mirroring the
        // write sequence exactly.
        this.rank = in.readInt();
        this.recommendOneselfStatus = in.readInt();
        this.registerTime = in.readString();
        this.replyRange = in.readString();
        this.label = in.readString();
        this.realName = in.readString();
        this.wechatMiniProgramOpenId = in.readString();
        this.dynamicTime = in.readString();
        this.astrolabeSingle1QuestionsPrice = in.readString();
        this.astrolabeSingle2QuestionsPrice = in.readString();
        this.astrolabeSingle3QuestionsPrice = in.readString();
        this.astrolabeSingle4QuestionsPrice = in.readString();
        this.astrolabeSingle5QuestionsPrice = in.readString();
        this.astrolabeDouble1QuestionsPrice = in.readString();
        this.astrolabeDouble2QuestionsPrice = in.readString();
        this.astrolabeDouble3QuestionsPrice = in.readString();
        this.astrolabeDouble4QuestionsPrice = in.readString();
        this.astrolabeDouble5QuestionsPrice = in.readString();
        this.catCoinsSellingNumber = in.readString();
        this.catCoinsSellingPrice = in.readString();
        this.realNameAuthenticationStatus = in.readInt();
        this.freeAskTimes = in.readString();
        this.rechargeType = in.readInt();
        this.showTotalBalance = in.readInt();
        this.freeAnswerQuestionsPermission = in.readInt();
        this.fansCount = in.readString();
        this.markStatus = in.readInt();
        this.followStatus = in.readInt();
        // The final read pairs with the final write. Nothing is read past applauseRate.
        this.applauseRate = in.readString();
    }

    /**
     * Builds a field-by-field copy through the full constructor. The String objects are shared,
     * but Strings are immutable and the ints are copied, so later setter calls on either instance
     * do not affect the other. A null argument throws NullPointerException at the first field
     * access. The arguments must keep the full constructor's parameter order, because many
     * adjacent parameters are Strings and a swap would compile silently.
     */
    public User(User user) {
        this(user.id, user.nickname, user.phoneNubmer, user.gender, user.avatarUrl, user.jpId, user.weiboId, user.catCoins, user.goldCoins,
                user.driedFishes, user.balance, user.alipayBalance, user.wechatBalance, user.certificate, user.specialSkills, user.astroDicePermission, user.astroDicePrice,
                user.astrolabePermission, user.astrolabePrice, user.tarot1With3CardsPrice, user.tarot4With5CardsPrice, user.tarot6With7CardsPrice,
                user.tarot8With9CardsPrice, user.tarot9MoreThanCardsPrice, user.lenormand1With3CardsPrice, user.lenormand4With5CardsPrice, user.lenormand6With7CardsPrice,
                user.lenormand8With9CardsPrice, user.lenormand10With12CardsPrice, user.lenormand12MoreThanCardsPrice, user.augurPermission, user.tarotPermission,
                user.lenormandPermission, user.fightQuestionsPermission, user.updateTime, user.rank, user.recommendOneselfStatus, user.registerTime,
                user.replyRange, user.label, user.realName, user.wechatMiniProgramOpenId, user.dynamicTime,
                user.astrolabeSingle1QuestionsPrice, user.astrolabeSingle2QuestionsPrice, user.astrolabeSingle3QuestionsPrice, user.astrolabeSingle4QuestionsPrice,
                user.astrolabeSingle5QuestionsPrice, user.astrolabeDouble1QuestionsPrice, user.astrolabeDouble2QuestionsPrice, user.astrolabeDouble3QuestionsPrice,
                user.astrolabeDouble4QuestionsPrice, user.astrolabeDouble5QuestionsPrice, user.catCoinsSellingNumber, user.catCoinsSellingPrice, user.realNameAuthenticationStatus,
                user.freeAskTimes, user.rechargeType, user.showTotalBalance, user.freeAnswerQuestionsPermission, user.fansCount,
                user.markStatus, user.followStatus, user.applauseRate);
    }

    /**
     * Assigns every field from a positional argument list with no validation, so nulls and any int
     * value are accepted. Many neighbouring parameters share the type String, so two transposed
     * prices or balances would compile and run unnoticed. The copy constructor relies on this
     * exact parameter order.
     */
    public User(String id, String nickname, String phoneNubmer, int gender, String avatarUrl, String jpId, String weiboId, String catCoins, String goldCoins, String driedFishes, String balance, String alipayBalance, String wechatBalance, String certificate, String specialSkills, int astroDicePermission, String astroDicePrice, int astrolabePermission, String astrolabePrice, String tarot1With3CardsPrice, String tarot4With5CardsPrice, String tarot6With7CardsPrice, String tarot8With9CardsPrice, String tarot9MoreThanCardsPrice, String lenormand1With3CardsPrice, String lenormand4With5CardsPrice, String lenormand6With7CardsPrice, String lenormand8With9CardsPrice, String lenormand10With12CardsPrice, String lenormand12MoreThanCardsPrice, int augurPermission, int tarotPermission, int lenormandPermission, int fightQuestionsPermission, String updateTime, int rank, int recommendOneselfStatus, String registerTime, String replyRange, String label, String realName, String wechatMiniProgramOpenId, String dynamicTime, String astrolabeSingle1QuestionsPrice, String astrolabeSingle2QuestionsPrice, String astrolabeSingle3QuestionsPrice, String astrolabeSingle4QuestionsPrice, String astrolabeSingle5QuestionsPrice, String astrolabeDouble1QuestionsPrice, String astrolabeDouble2QuestionsPrice, String astrolabeDouble3QuestionsPrice, String astrolabeDouble4QuestionsPrice, String astrolabeDouble5QuestionsPrice, String catCoinsSellingNumber, String catCoinsSellingPrice, int realNameAuthenticationStatus, String freeAskTimes, int rechargeType, int showTotalBalance, int freeAnswerQuestionsPermission, String fansCount, int markStatus, int followStatus, String applauseRate) {
        this.id = id;
        this.nickname = nickname;
        this.phoneNubmer = phoneNubmer;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.jpId = jpId;
        this.weiboId = weiboId;
        this.catCoins = catCoins;
        this.goldCoins = goldCoins;
        this.driedFishes = driedFishes;
        this.balance = balance;
        this.alipayBalance = alipayBalance;
        this.wechatBalance = wechatBalance;
        this.certificate = certificate;
        this.specialSkills = specialSkills;
        this.astroDicePermission = astroDicePermission;
        this.astroDicePrice = astroDicePrice;
        this.astrolabePermission = astrolabePermission;
        this.astrolabePrice = astrolabePrice;
        this.tarot1With3CardsPrice = tarot1With3CardsPrice;
        this.tarot4With5CardsPrice = tarot4With5CardsPrice;
        this.tarot6With7CardsPrice = tarot6With7CardsPrice;
        this.tarot8With9CardsPrice = tarot8With9CardsPrice;
        this.tarot9MoreThanCardsPrice = tarot9MoreThanCardsPrice;
        this.lenormand1With3CardsPrice = lenormand1With3CardsPrice;
        this.lenormand4With5CardsPrice = lenormand4With5CardsPrice;
        this.lenormand6With7CardsPrice = lenormand6With7CardsPrice;
        this.lenormand8With9CardsPrice = lenormand8With9CardsPrice;
        this.lenormand10With12CardsPrice = lenormand10With12CardsPrice;
        this.lenormand12MoreThanCardsPrice = lenormand12MoreThanCardsPrice;
        this.augurPermission = augurPermission;
        this.tarotPermission = tarotPermission;
        this.lenormandPermission = lenormandPermission;
        this.fightQuestionsPermission = fightQuestionsPermission;
        this.updateTime = updateTime;
        this.rank = rank;
        this.recommendOneselfStatus = recommendOneselfStatus;
        this.registerTime = registerTime;
        this.replyRange = replyRange;
        this.label = label;
        this.realName = realName;
        this.wechatMiniProgramOpenId = wechatMiniProgramOpenId;
        this.dynamicTime = dynamicTime;
        this.astrolabeSingle1QuestionsPrice = astrolabeSingle1QuestionsPrice;
        this.astrolabeSingle2QuestionsPrice = astrolabeSingle2QuestionsPrice;
        this.astrolabeSingle3QuestionsPrice = astrolabeSingle3QuestionsPrice;
        this.astrolabeSingle4QuestionsPrice = astrolabeSingle4QuestionsPrice;
        this.astrolabeSingle5QuestionsPrice = astrolabeSingle5QuestionsPrice;
        this.astrolabeDouble1QuestionsPrice = astrolabeDouble1QuestionsPrice;
        this.astrolabeDouble2QuestionsPrice = astrolabeDouble2QuestionsPrice;
        this.astrolabeDouble3QuestionsPrice = astrolabeDouble3QuestionsPrice;
        this.astrolabeDouble4QuestionsPrice = astrolabeDouble4QuestionsPrice;
        this.astrolabeDouble5QuestionsPrice = astrolabeDouble5QuestionsPrice;
        this.catCoinsSellingNumber = catCoinsSellingNumber;
        this.catCoinsSellingPrice = catCoinsSellingPrice;
        this.realNameAuthenticationStatus = realNameAuthenticationStatus;
        this.freeAskTimes = freeAskTimes;
        this.rechargeType = rechargeType;
        this.showTotalBalance = showTotalBalance;
        this.freeAnswerQuestionsPermission = freeAnswerQuestionsPermission;
        this.fansCount = fansCount;
        this.markStatus = markStatus;
        this.followStatus = followStatus;
        this.applauseRate = applauseRate;
    }

    /**
     * Takes id, astroDicePrice, five tarot prices, six lenormand prices and ten astrolabe question
     * prices, which makes twenty-three parameters. Every other field is set to 0 or null. For
     * example, an instance made here returns 0 from getTarotPermission and null from getNickname.
     * Because equals checks all fields, it equals a profile-loaded User only when that user also
     * has all of those zeros and nulls.
     */
    public User(String id, String astroDicePrice, String tarot1With3CardsPrice, String tarot4With5CardsPrice, String tarot6With7CardsPrice, String tarot8With9CardsPrice, String tarot9MoreThanCardsPrice, String lenormand1With3CardsPrice, String lenormand4With5CardsPrice, String lenormand6With7CardsPrice, String lenormand8With9CardsPrice, String lenormand10With12CardsPrice, String lenormand12MoreThanCardsPrice, String astrolabeSingle1QuestionsPrice, String astrolabeSingle2QuestionsPrice, String astrolabeSingle3QuestionsPrice, String astrolabeSingle4QuestionsPrice, String astrolabeSingle5QuestionsPrice, String astrolabeDouble1QuestionsPrice, String astrolabeDouble2QuestionsPrice, String astrolabeDouble3QuestionsPrice, String astrolabeDouble4QuestionsPrice, String astrolabeDouble5QuestionsPrice) {
        this.id = id;
        // Each of these explicit nulls and zeros matches the Java default for its type. The result
        // is the same as if only the parameters had been assigned, but every field is visibly set.
        this.nickname = null;
        this.phoneNubmer = null;
        this.gender = 0;
        this.avatarUrl = null;
        this.jpId = null;
        this.weiboId = null;
        this.catCoins = null;
        this.goldCoins = null;
        this.driedFishes = null;
        this.balance = null;
        this.alipayBalance = null;
        this.wechatBalance = null;
        this.certificate = null;
        this.specialSkills = null;
        this.astroDicePermission = 0;
        // astroDicePrice is the only price outside the tarot, lenormand and astrolabe-question
        // groups that is taken as a parameter.
        this.astroDicePrice = astroDicePrice;
        this.astrolabePermission = 0;
        // astrolabePrice is left null even though the ten per-question astrolabe prices are filled
        // from parameters.
        this.astrolabePrice = null;
        this.tarot1With3CardsPrice = tarot1With3CardsPrice;
        this.tarot4With5CardsPrice = tarot4With5CardsPrice;
        this.tarot6With7CardsPrice = tarot6With7CardsPrice;
        this.tarot8With9CardsPrice = tarot8With9CardsPrice;
        this.tarot9MoreThanCardsPrice = tarot9MoreThanCardsPrice;
        this.lenormand1With3CardsPrice = lenormand1With3CardsPrice;
        this.lenormand4With5CardsPrice = lenormand4With5CardsPrice;
        this.lenormand6With7CardsPrice = lenormand6With7CardsPrice;
        this.lenormand8With9CardsPrice = lenormand8With9CardsPrice;
        this.lenormand10With12CardsPrice = lenormand10With12CardsPrice;
        this.lenormand12MoreThanCardsPrice = lenormand12MoreThanCardsPrice;
        this.augurPermission = 0;
        this.tarotPermission = 0;
        this.lenormandPermission = 0;
        this.fightQuestionsPermission = 0;
        this.updateTime = null;
        this.rank = 0;
        this.recommendOneselfStatus = 0;
        this.registerTime = null;
        this.replyRange = null;
        this.label = null;
        this.realName = null;
        this.wechatMiniProgramOpenId = null;
        this.dynamicTime = null;
        this.astrolabeSingle1QuestionsPrice = astrolabeSingle1QuestionsPrice;
        this.astrolabeSingle2QuestionsPrice = astrolabeSingle2QuestionsPrice;
        this.astrolabeSingle3QuestionsPrice = astrolabeSingle3QuestionsPrice;
        this.astrolabeSingle4QuestionsPrice = astrolabeSingle4QuestionsPrice;
        this.astrolabeSingle5QuestionsPrice = astrolabeSingle5QuestionsPrice;
        this.astrolabeDouble1QuestionsPrice = astrolabeDouble1QuestionsPrice;
        this.astrolabeDouble2QuestionsPrice = astrolabeDouble2QuestionsPrice;
        this.astrolabeDouble3QuestionsPrice = astrolabeDouble3QuestionsPrice;
        this.astrolabeDouble4QuestionsPrice = astrolabeDouble4QuestionsPrice;
        this.astrolabeDouble5QuestionsPrice = astrolabeDouble5QuestionsPrice;
        this.catCoinsSellingNumber = null;
        this.catCoinsSellingPrice = null;
        this.realNameAuthenticationStatus = 0;
        this.freeAskTimes = null;
        this.rechargeType = 0;
        this.showTotalBalance = 0;
        this.freeAnswerQuestionsPermission = 0;
        this.fansCount = null;
        this.markStatus = 0;
        this.followStatus = 0;
        this.applauseRate = null;
    }

    /**
     * The getters and setters read and write fields directly, without copying, validating or
     * rejecting null. A setter's effect therefore appears at once in equals and hashCode.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNubmer() {
        return phoneNubmer;
    }

    public void setPhoneNubmer(String phoneNubmer) {
        this.phoneNubmer = phoneNubmer;
    }

    @Gender
    public int getGender() {
        return gender;
    }

    public void setGender(@Gender int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getJpId() {
        return jpId;
    }

    public void setJpId(String jpId) {
        this.jpId = jpId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    /**
     * Returns the raw String as stored, or null if no value was ever set. Callers must parse it
     * before doing any arithmetic.
     */
    public String getCatCoins() {
        return catCoins;
    }

    public void setCatCoins(String catCoins) {
        this.catCoins = catCoins;
    }

    public String getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(String goldCoins) {
        this.goldCoins = goldCoins;
    }

    public String getDriedFishes() {
        return driedFishes;
    }

    public void setDriedFishes(String driedFishes) {
        this.driedFishes = driedFishes;
    }

    /**
     * The balance is returned exactly as received. It is not combined with the alipay or wechat
     * amounts.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAlipayBalance() {
        return alipayBalance;
    }

    public void setAlipayBalance(String alipayBalance) {
        this.alipayBalance = alipayBalance;
    }

    public String getWechatBalance() {
        return wechatBalance;
    }

    public void setWechatBalance(String wechatBalance) {
        this.wechatBalance = wechatBalance;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getSpecialSkills() {
        return specialSkills;
    }

    public void setSpecialSkills(String specialSkills) {
        this.specialSkills = specialSkills;
    }

    /**
     * The permission getters return the stored int unchanged. After the price-only constructor
     * runs, each of them returns 0.
     */
    @AstroDicePermission
    public int getAstroDicePermission() {
        return astroDicePermission;
    }

    public void setAstroDicePermission(@AstroDicePermission int astroDicePermission) {
        this.astroDicePermission = astroDicePermission;
    }

    public String getAstroDicePrice() {
        return astroDicePrice;
    }

    public void setAstroDicePrice(String astroDicePrice) {
        this.astroDicePrice = astroDicePrice;
    }

    @AstrolabePermission
    public int getAstrolabePermission() {
        return astrolabePermission;
    }

    public void setAstrolabePermission(@AstrolabePermission int astrolabePermission) {
        this.astrolabePermission = astrolabePermission;
    }

    public String getAstrolabePrice() {
        return astrolabePrice;
    }

    public void setAstrolabePrice(String astrolabePrice) {
        this.astrolabePrice = astrolabePrice;
    }

    /**
     * The price getters return null when the price was absent from the payload, so callers must
     * handle null before parsing.
     */
    public String getTarot1With3CardsPrice() {
        return tarot1With3CardsPrice;
    }

    public void setTarot1With3CardsPrice(String tarot1With3CardsPrice) {
        this.tarot1With3CardsPrice = tarot1With3CardsPrice;
    }

    public String getTarot4With5CardsPrice() {
        return tarot4With5CardsPrice;
    }

    public void setTarot4With5CardsPrice(String tarot4With5CardsPrice) {
        this.tarot4With5CardsPrice = tarot4With5CardsPrice;
    }

    public String getTarot6With7CardsPrice() {
        return tarot6With7CardsPrice;
    }

    public void setTarot6With7CardsPrice(String tarot6With7CardsPrice) {
        this.tarot6With7CardsPrice = tarot6With7CardsPrice;
    }

    public String getTarot8With9CardsPrice() {
        return tarot8With9CardsPrice;
    }

    public void setTarot8With9CardsPrice(String tarot8With9CardsPrice) {
        this.tarot8With9CardsPrice = tarot8With9CardsPrice;
    }

    public String getTarot9MoreThanCardsPrice() {
        return tarot9MoreThanCardsPrice;
    }

    public void setTarot9MoreThanCardsPrice(String tarot9MoreThanCardsPrice) {
        this.tarot9MoreThanCardsPrice = tarot9MoreThanCardsPrice;
    }

    public String getLenormand1With3CardsPrice() {
        return lenormand1With3CardsPrice;
    }

    public void setLenormand1With3CardsPrice(String lenormand1With3CardsPrice) {
        this.lenormand1With3CardsPrice = lenormand1With3CardsPrice;
    }

    public String getLenormand4With5CardsPrice() {
        return lenormand4With5CardsPrice;
    }

    public void setLenormand4With5CardsPrice(String lenormand4With5CardsPrice) {
        this.lenormand4With5CardsPrice = lenormand4With5CardsPrice;
    }

    public String getLenormand6With7CardsPrice() {
        return lenormand6With7CardsPrice;
    }

    public void setLenormand6With7CardsPrice(String lenormand6With7CardsPrice) {
        this.lenormand6With7CardsPrice = lenormand6With7CardsPrice;
    }

    public String getLenormand8With9CardsPrice() {
        return lenormand8With9CardsPrice;
    }

    public void setLenormand8With9CardsPrice(String lenormand8With9CardsPrice) {
        this.lenormand8With9CardsPrice = lenormand8With9CardsPrice;
    }

    public String getLenormand10With12CardsPrice() {
        return lenormand10With12CardsPrice;
    }

    public void setLenormand10With12CardsPrice(String lenormand10With12CardsPrice) {
        this.lenormand10With12CardsPrice = lenormand10With12CardsPrice;
    }

    public String getLenormand12MoreThanCardsPrice() {
        return lenormand12MoreThanCardsPrice;
    }

    public void setLenormand12MoreThanCardsPrice(String lenormand12MoreThanCardsPrice) {
        this.lenormand12MoreThanCardsPrice = lenormand12MoreThanCardsPrice;
    }

    /**
     * The annotation names a permission type specific to this service; the field itself remains a
     * plain int.
     */
    @AugurPermission
    public int getAugurPermission() {
        return augurPermission;
    }

    public void setAugurPermission(@AugurPermission int augurPermission) {
        this.augurPermission = augurPermission;
    }

    @TarotPermission
    public int getTarotPermission() {
        return tarotPermission;
    }

    public void setTarotPermission(@TarotPermission int tarotPermission) {
        this.tarotPermission = tarotPermission;
    }

    @LenormandPermission
    public int getLenormandPermission() {
        return lenormandPermission;
    }

    public void setLenormandPermission(@LenormandPermission int lenormandPermission) {
        this.lenormandPermission = lenormandPermission;
    }

    @FightQuestionsPermission
    public int getFightQuestionsPermission() {
        return fightQuestionsPermission;
    }

    public void setFightQuestionsPermission(@FightQuestionsPermission int fightQuestionsPermission) {
        this.fightQuestionsPermission = fightQuestionsPermission;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Rank
    public int getRank() {
        return rank;
    }

    public void setRank(@Rank int rank) {
        this.rank = rank;
    }

    /**
     * The getter's annotation matches the one already placed on the field.
     */
    @RecommendOneselfStatus
    public int getRecommendOneselfStatus() {
        return recommendOneselfStatus;
    }

    public void setRecommendOneselfStatus(@RecommendOneselfStatus int recommendOneselfStatus) {
        this.recommendOneselfStatus = recommendOneselfStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getReplyRange() {
        return replyRange;
    }

    public void setReplyRange(String replyRange) {
        this.replyRange = replyRange;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWechatMiniProgramOpenId() {
        return wechatMiniProgramOpenId;
    }

    public void setWechatMiniProgramOpenId(String wechatMiniProgramOpenId) {
        this.wechatMiniProgramOpenId = wechatMiniProgramOpenId;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public String getAstrolabeSingle1QuestionsPrice() {
        return astrolabeSingle1QuestionsPrice;
    }

    public void setAstrolabeSingle1QuestionsPrice(String astrolabeSingle1QuestionsPrice) {
        this.astrolabeSingle1QuestionsPrice = astrolabeSingle1QuestionsPrice;
    }

    public String getAstrolabeSingle2QuestionsPrice() {
        return astrolabeSingle2QuestionsPrice;
    }

    public void setAstrolabeSingle2QuestionsPrice(String astrolabeSingle2QuestionsPrice) {
        this.astrolabeSingle2QuestionsPrice = astrolabeSingle2QuestionsPrice;
    }

    public String getAstrolabeSingle3QuestionsPrice() {
        return astrolabeSingle3QuestionsPrice;
    }

    public void setAstrolabeSingle3QuestionsPrice(String astrolabeSingle3QuestionsPrice) {
        this.astrolabeSingle3QuestionsPrice = astrolabeSingle3QuestionsPrice;
    }

    public String getAstrolabeSingle4QuestionsPrice() {
        return astrolabeSingle4QuestionsPrice;
    }

    public void setAstrolabeSingle4QuestionsPrice(String astrolabeSingle4QuestionsPrice) {
        this.astrolabeSingle4QuestionsPrice = astrolabeSingle4QuestionsPrice;
    }

    public String getAstrolabeSingle5QuestionsPrice() {
        return astrolabeSingle5QuestionsPrice;
    }

    public void setAstrolabeSingle5QuestionsPrice(String astrolabeSingle5QuestionsPrice) {
        this.astrolabeSingle5QuestionsPrice = astrolabeSingle5QuestionsPrice;
    }

    public String getAstrolabeDouble1QuestionsPrice() {
        return astrolabeDouble1QuestionsPrice;
    }

    public void setAstrolabeDouble1QuestionsPrice(String astrolabeDouble1QuestionsPrice) {
        this.astrolabeDouble1QuestionsPrice = astrolabeDouble1QuestionsPrice;
    }

    public String getAstrolabeDouble2QuestionsPrice() {
        return astrolabeDouble2QuestionsPrice;
    }

    public void setAstrolabeDouble2QuestionsPrice(String astrolabeDouble2QuestionsPrice) {
        this.astrolabeDouble2QuestionsPrice = astrolabeDouble2QuestionsPrice;
    }

    public String getAstrolabeDouble3QuestionsPrice() {
        return astrolabeDouble3QuestionsPrice;
    }

    public void setAstrolabeDouble3QuestionsPrice(String astrolabeDouble3QuestionsPrice) {
        this.astrolabeDouble3QuestionsPrice = astrolabeDouble3QuestionsPrice;
    }

    public String getAstrolabeDouble4QuestionsPrice() {
        return astrolabeDouble4QuestionsPrice;
    }

    public void setAstrolabeDouble4QuestionsPrice(String astrolabeDouble4QuestionsPrice) {
        this.astrolabeDouble4QuestionsPrice = astrolabeDouble4QuestionsPrice;
    }

    public String getAstrolabeDouble5QuestionsPrice() {
        return astrolabeDouble5QuestionsPrice;
    }

    public void setAstrolabeDouble5QuestionsPrice(String astrolabeDouble5QuestionsPrice) {
        this.astrolabeDouble5QuestionsPrice = astrolabeDouble5QuestionsPrice;
    }

    public String getCatCoinsSellingNumber() {
        return catCoinsSellingNumber;
    }

    public void setCatCoinsSellingNumber(String catCoinsSellingNumber) {
        this.catCoinsSellingNumber = catCoinsSellingNumber;
    }

    public String getCatCoinsSellingPrice() {
        return catCoinsSellingPrice;
    }

    public void setCatCoinsSellingPrice(String catCoinsSellingPrice) {
        this.catCoinsSellingPrice = catCoinsSellingPrice;
    }

    @RealNameAuthenticationStatus
    public int getRealNameAuthenticationStatus() {
        return realNameAuthenticationStatus;
    }

    public void setRealNameAuthenticationStatus(@RealNameAuthenticationStatus int realNameAuthenticationStatus) {
        this.realNameAuthenticationStatus = realNameAuthenticationStatus;
    }

    public String getFreeAskTimes() {
        return freeAskTimes;
    }

    public void setFreeAskTimes(String freeAskTimes) {
        this.freeAskTimes = freeAskTimes;
    }

    @RechargeType
    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(@RechargeType int rechargeType) {
        this.rechargeType = rechargeType;
    }

    @ShowTotalWalletStatus
    public int getShowTotalBalance() {
        return showTotalBalance;
    }

    public void setShowTotalBalance(@ShowTotalWalletStatus int showTotalBalance) {
        this.showTotalBalance = showTotalBalance;
    }

    @FreeAnswerQuestionsPermission
    public int getFreeAnswerQuestionsPermission() {
        return freeAnswerQuestionsPermission;
    }

    public void setFreeAnswerQuestionsPermission(@FreeAnswerQuestionsPermission int freeAnswerQuestionsPermission) {
        this.freeAnswerQuestionsPermission = freeAnswerQuestionsPermission;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * markStatus and followStatus are separate ints bound to "mark" and "fan", each with its own
     * annotation.
     */
    @MarkStatus
    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(@MarkStatus int markStatus) {
        this.markStatus = markStatus;
    }

    @FollowStatus
    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(@FollowStatus int followStatus) {
        this.followStatus = followStatus;
    }

    public String getApplauseRate() {
        return applauseRate;
    }

    public void setApplauseRate(String applauseRate) {
        this.applauseRate = applauseRate;
    }

    /**
     * Two users are equal only when every field matches, so two snapshots with the same id but
     * different balances or prices are unequal. This makes equals suited to detecting changes, not
     * to matching the same account.
     */
    @Override
    public boolean equals(Object o) {
        // A reference match returns true at once and skips the field-by-field comparison.
        if (this == o) return true;
        // The getClass comparison means an instance of any subclass is never equal to a plain
        // User, and a null argument returns false.
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // The ints are compared first because those checks are cheap, then the Strings through
        // Objects.equals, which treats two nulls as equal. Strings compare as text, so "12.50" and
        // "12.5" differ.
        return gender == user.gender &&
                astroDicePermission == user.astroDicePermission &&
                astrolabePermission == user.astrolabePermission &&
                augurPermission == user.augurPermission &&
                tarotPermission == user.tarotPermission &&
                lenormandPermission == user.lenormandPermission &&
                fightQuestionsPermission == user.fightQuestionsPermission &&
                rank == user.rank &&
                recommendOneselfStatus == user.recommendOneselfStatus &&
                realNameAuthenticationStatus == user.realNameAuthenticationStatus &&
                rechargeType == user.rechargeType &&
                showTotalBalance == user.showTotalBalance &&
                freeAnswerQuestionsPermission == user.freeAnswerQuestionsPermission &&
                markStatus == user.markStatus &&
                followStatus == user.followStatus &&
                Objects.equals(id, user.id) &&
                Objects.equals(nickname, user.nickname) &&
                Objects.equals(phoneNubmer, user.phoneNubmer) &&
                Objects.equals(avatarUrl, user.avatarUrl) &&
                Objects.equals(jpId, user.jpId) &&
                Objects.equals(weiboId, user.weiboId) &&
                Objects.equals(catCoins, user.catCoins) &&
                Objects.equals(goldCoins, user.goldCoins) &&
                Objects.equals(driedFishes, user.driedFishes) &&
                Objects.equals(balance, user.balance) &&
                Objects.equals(alipayBalance, user.alipayBalance) &&
                Objects.equals(wechatBalance, user.wechatBalance) &&
                Objects.equals(certificate, user.certificate) &&
                Objects.equals(specialSkills, user.specialSkills) &&
                Objects.equals(astroDicePrice, user.astroDicePrice) &&
                Objects.equals(astrolabePrice, user.astrolabePrice) &&
                Objects.equals(tarot1With3CardsPrice, user.tarot1With3CardsPrice) &&
                Objects.equals(tarot4With5CardsPrice, user.tarot4With5CardsPrice) &&
                Objects.equals(tarot6With7CardsPrice, user.tarot6With7CardsPrice) &&
                Objects.equals(tarot8With9CardsPrice, user.tarot8With9CardsPrice) &&
                Objects.equals(tarot9MoreThanCardsPrice, user.tarot9MoreThanCardsPrice) &&
                Objects.equals(lenormand1With3CardsPrice, user.lenormand1With3CardsPrice) &&
                Objects.equals(lenormand4With5CardsPrice, user.lenormand4With5CardsPrice) &&
                Objects.equals(lenormand6With7CardsPrice, user.lenormand6With7CardsPrice) &&
                Objects.equals(lenormand8With9CardsPrice, user.lenormand8With9CardsPrice) &&
                Objects.equals(lenormand10With12CardsPrice, user.lenormand10With12CardsPrice) &&
                Objects.equals(lenormand12MoreThanCardsPrice, user.lenormand12MoreThanCardsPrice) &&
                Objects.equals(updateTime, user.updateTime) &&
                Objects.equals(registerTime, user.registerTime) &&
                Objects.equals(replyRange, user.replyRange) &&
                Objects.equals(label, user.label) &&
                Objects.equals(realName, user.realName) &&
                Objects.equals(wechatMiniProgramOpenId, user.wechatMiniProgramOpenId) &&
                Objects.equals(dynamicTime, user.dynamicTime) &&
                Objects.equals(astrolabeSingle1QuestionsPrice, user.astrolabeSingle1QuestionsPrice) &&
                Objects.equals(astrolabeSingle2QuestionsPrice, user.astrolabeSingle2QuestionsPrice) &&
                Objects.equals(astrolabeSingle3QuestionsPrice, user.astrolabeSingle3QuestionsPrice) &&
                Objects.equals(astrolabeSingle4QuestionsPrice, user.astrolabeSingle4QuestionsPrice) &&
                Objects.equals(astrolabeSingle5QuestionsPrice, user.astrolabeSingle5QuestionsPrice) &&
                Objects.equals(astrolabeDouble1QuestionsPrice, user.astrolabeDouble1QuestionsPrice) &&
                Objects.equals(astrolabeDouble2QuestionsPrice, user.astrolabeDouble2QuestionsPrice) &&
                Objects.equals(astrolabeDouble3QuestionsPrice, user.astrolabeDouble3QuestionsPrice) &&
                Objects.equals(astrolabeDouble4QuestionsPrice, user.astrolabeDouble4QuestionsPrice) &&
                Objects.equals(astrolabeDouble5QuestionsPrice, user.astrolabeDouble5QuestionsPrice) &&
                Objects.equals(catCoinsSellingNumber, user.catCoinsSellingNumber) &&
                Objects.equals(catCoinsSellingPrice, user.catCoinsSellingPrice) &&
                Objects.equals(freeAskTimes, user.freeAskTimes) &&
                Objects.equals(fansCount, user.fansCount) &&
                Objects.equals(applauseRate, user.applauseRate);
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal users at equal hash codes.
     * Every call boxes the ints into a new array. Any setter call changes the hash, so a User
     * changed after being placed in a HashSet or used as a HashMap key can no longer be found
     * there.
     */
    @Override
    public int hashCode() {
        // The argument order differs from equals, which affects only the resulting number, not its
        // consistency with equals.
        return Objects.hash(id, nickname, phoneNubmer, gender, avatarUrl, jpId, weiboId, catCoins, goldCoins, driedFishes, balance, alipayBalance, wechatBalance, certificate, specialSkills, astroDicePermission, astroDicePrice, astrolabePermission, astrolabePrice, tarot1With3CardsPrice, tarot4With5CardsPrice, tarot6With7CardsPrice, tarot8With9CardsPrice, tarot9MoreThanCardsPrice, lenormand1With3CardsPrice, lenormand4With5CardsPrice, lenormand6With7CardsPrice, lenormand8With9CardsPrice, lenormand10With12CardsPrice, lenormand12MoreThanCardsPrice, augurPermission, tarotPermission, lenormandPermission, fightQuestionsPermission, updateTime, rank, recommendOneselfStatus, registerTime, replyRange, label, realName, wechatMiniProgramOpenId, dynamicTime, astrolabeSingle1QuestionsPrice, astrolabeSingle2QuestionsPrice, astrolabeSingle3QuestionsPrice, astrolabeSingle4QuestionsPrice, astrolabeSingle5QuestionsPrice, astrolabeDouble1QuestionsPrice, astrolabeDouble2QuestionsPrice, astrolabeDouble3QuestionsPrice, astrolabeDouble4QuestionsPrice, astrolabeDouble5QuestionsPrice, catCoinsSellingNumber, catCoinsSellingPrice, realNameAuthenticationStatus, freeAskTimes, rechargeType, showTotalBalance, freeAnswerQuestionsPermission, fansCount, markStatus, followStatus, applauseRate);
    }
}
