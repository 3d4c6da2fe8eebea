/*
 * Holds one user's account record as a plain mutable bean that is filled from JSON by Gson and
 * passed between Android components as a Parcelable. Fields marked with @SerializedName take their
 * values from a differently named JSON key, while the rest are matched by their own field names
 * under Gson's default naming. The Parcel constructor and writeToParcel form a pair: they must
 * handle the same fields, in the same order and with the same Parcel types, because a Parcel
 * stores no field names. The all-arguments constructor takes its parameters in that same
 * declaration order. Getters and setters only read and assign fields and never check values,
 * including those whose accessors carry constant-set annotations.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.constant.ActivityShowStatus;
import com.dormelin.ixdarix.constant.BindWechatStatus;
import com.dormelin.ixdarix.constant.FreeAnswer;
import com.dormelin.ixdarix.constant.GoldCoinsAuditStatus;
import com.dormelin.ixdarix.constant.PayMode;
import com.dormelin.ixdarix.constant.RealNameAuthState;
import com.dormelin.ixdarix.constant.ShowTotalWallet;
import com.dormelin.ixdarix.v3.annotation.QuestionTextAnswersButtonShowStatus;

/**
 * All state sits in private fields, each with a getter and a setter that touch only that field, so
 * an instance is mutable and has no invariants beyond what callers keep.
 */
public class UserInfo implements Parcelable {

    /**
     * id is the only long field, so it is the only value that goes through writeLong and readLong.
     * Every other whole number here is an int.
     */
    private long id;

    private String name;

    private String phone;

    private int sex;

    // 头像
    private String headimg;

    private String token;

    private String jpid;

    private int altrologer;

    private int tarot;

    /**
     * catcoins and wallet are Strings, while related counts such as catcoins_sellnum are ints.
     * This class never converts between the text fields and numbers, so any parsing is left to
     * callers.
     */
    private String catcoins;

    private String wallet;

    /**
     * 认证类型
     */
    private String certification;

    /**
     * 行星骰
     */
    private int astrodice;

    private String diceprice;

    /**
     * 星盘盘面图
     */
    private int astrolabe;

    private String labeprice;

    /**
     * card13, card45, card67, card89 and card9 are five Strings declared and parcelled back to
     * back. The rcard group that follows raynorman repeats those five names and adds rcard12,
     * making six, so the two groups are not the same size.
     */
    private String card13;

    private String card45;

    private String card67;

    private String card89;

    private String card9;

    private int raynorman;

    private String rcard13;

    private String rcard45;

    private String rcard67;

    private String rcard89;

    private String rcard9;

    private String rcard12;

    private int authority;

    private int news;

    private int que_count;

    private int inv_count;

    /**
     * 累计回答的个数
     */
    private int ans_count;

    private int fansnum;

    /**
     * hpl is the only double field. It is written with writeDouble and read with readDouble, so
     * changing its type means changing both Parcel calls and the constructor parameter together.
     */
    private double hpl;

    /**
     * 订单数量
     */
    private int bills_count;

    /**
     * rank keeps plain storage even though its getter and setter are deprecated. It is still
     * filled from JSON and still written to and read from the Parcel, so removing it means editing
     * both Parcel methods.
     */
    private int rank;

    /**
     * recself is in the same position as rank: its accessors are deprecated, but the field still
     * takes a slot in the Parcel order.
     */
    private int recself;

    /**
     * 达人标签
     */
    private String label;

    private String specialskills;

    private int fan;

    private int whep;

    /**
     * single_ast1 to single_ast5 and double_ast1 to double_ast5 are two groups of five Strings.
     * Each group is written consecutively in the Parcel, and single comes before double.
     */
    private String single_ast1;

    private String single_ast2;

    private String single_ast3;

    private String single_ast4;

    private String single_ast5;

    private String double_ast1;

    private String double_ast2;

    private String double_ast3;

    private String double_ast4;

    private String double_ast5;

    private int mark;

    private int whesup;

    /**
     * 文字答案按钮显示状态
     */
    private int whetextreply;

    /**
     * catcoins_sellnum is an int and catcoins_sellprice is a String. Nothing here links their
     * values.
     */
    private int catcoins_sellnum;

    private String catcoins_sellprice;

    /**
     * The JSON key "dried_fish" fills driedFish. The Java name can be refactored freely, but
     * changing the annotation value changes which JSON key is read.
     */
    @SerializedName("dried_fish")
    private int driedFish;

    /**
     * updateTime and the other time fields are kept as raw Strings from the JSON. No date parsing
     * or format check happens here, so a malformed or missing value comes through unchanged,
     * possibly null.
     */
    @SerializedName("updatetime")
    private String updateTime;

    @SerializedName("regtime")
    private String registerTime;

    /**
     * 擅长关键词
     */
    @SerializedName("answer_range")
    private String answerRange;

    /**
     * 真实姓名
     */
    @SerializedName("real_name")
    private String realName;

    /**
     * dynamicTime is the last numbered field here, but the declaration order continues through
     * showActivity. That full order is the one the Parcel constructor, writeToParcel and the
     * all-arguments constructor must follow.
     */
    @SerializedName("dynamictime")
    private String dynamicTime;

    /**
     * 实名认证
     */
    @SerializedName("auth")
    private int authenticateState;

    /**
     * 支付宝钱包
     */
    @SerializedName("aliwallet")
    private String alipayWallet;

    /**
     * 微信钱包
     */
    @SerializedName("wxwallet")
    private String wechatWallet;

    /**
     * 免费提问次数
     */
    @SerializedName("freeasknum")
    private int freeAskTime;

    /**
     * 用户支付类型
     */
    @SerializedName("paytype")
    private int payMode;

    /**
     * 是否显示总钱包
     */
    @SerializedName("showtotalwallet")
    private int showTotalWallet;

    /**
     * 金币数量
     */
    @SerializedName("goldcoins")
    private int goldCoins;

    /**
     * 免费回答
     */
    @SerializedName("getfreequestions")
    private int freeAnswer;

    /**
     * 是否绑定微信
     */
    @SerializedName("bdwx")
    private String bindWechatStatus;

    /**
     * 微博 id
     */
    @SerializedName("weibo_id")
    private String weiboId;

    /**
     * 金币审核状态
     */
    @SerializedName("review")
    private int goldCoinsAuditStatus;

    /**
     * 开启活动入口
     */
    @SerializedName("showactivity")
    private int showActivity;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them.
     * Because Parcel is positional, a missing or swapped read makes every later field take the
     * wrong bytes. For example, swapping the reads of phone and sex would read a string's data as
     * an int and shift every following value.
     */
    public UserInfo(Parcel in) {
        // readLong must pair with writeLong for id. Reading it as an int would take fewer bytes
        // and misalign all the reads that follow.
        this.id = in.readLong();
        // readString returns null when null was written, so String fields that were null before
        // parcelling come back null.
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.headimg = in.readString();
        this.token = in.readString();
        this.jpid = in.readString();
        this.altrologer = in.readInt();
        this.tarot = in.readInt();
        this.catcoins = in.readString();
        this.wallet = in.readString();
        this.certification = in.readString();
        this.astrodice = in.readInt();
        this.diceprice = in.readString();
        this.astrolabe = in.readInt();
        this.labeprice = in.readString();
        this.card13 = in.readString();
        this.card45 = in.readString();
        this.card67 = in.readString();
        this.card89 = in.readString();
        this.card9 = in.readString();
        this.raynorman = in.readInt();
        this.rcard13 = in.readString();
        this.rcard45 = in.readString();
        this.rcard67 = in.readString();
        this.rcard89 = in.readString();
        this.rcard9 = in.readString();
        this.rcard12 = in.readString();
        this.authority = in.readInt();
        this.news = in.readInt();
        this.que_count = in.readInt();
        this.inv_count = in.readInt();
        this.ans_count = in.readInt();
        this.fansnum = in.readInt();
        // hpl is the one readDouble in the sequence and matches the single writeDouble in
        // writeToParcel.
        this.hpl = in.readDouble();
        this.bills_count = in.readInt();
        this.rank = in.readInt();
        this.recself = in.readInt();
        this.label = in.readString();
        this.specialskills = in.readString();
        this.fan = in.readInt();
        this.whep = in.readInt();
        this.single_ast1 = in.readString();
        this.single_ast2 = in.readString();
        this.single_ast3 = in.readString();
        this.single_ast4 = in.readString();
        this.single_ast5 = in.readString();
        this.double_ast1 = in.readString();
        this.double_ast2 = in.readString();
        this.double_ast3 = in.readString();
        // The double_ast reads follow the five single_ast reads one to one, mirroring the
        // consecutive writes.
        this.double_ast4 = in.readString();
        this.double_ast5 = in.readString();
        this.mark = in.readInt();
        this.whesup = in.readInt();
        this.whetextreply = in.readInt();
        this.catcoins_sellnum = in.readInt();
        this.catcoins_sellprice = in.readString();
        // From driedFish on, the fields read are the JSON-renamed ones, still in declaration
        // order.
        this.driedFish = in.readInt();
        this.updateTime = in.readString();
        this.registerTime = in.readString();
        this.answerRange = in.readString();
        this.realName = in.readString();
        this.dynamicTime = in.readString();
        // authenticateState, payMode, showTotalWallet, freeAnswer, goldCoinsAuditStatus and
        // showActivity come back as plain ints. Nothing here checks them against their annotated
        // constant sets.
        this.authenticateState = in.readInt();
        this.alipayWallet = in.readString();
        this.wechatWallet = in.readString();
        this.freeAskTime = in.readInt();
        this.payMode = in.readInt();
        this.showTotalWallet = in.readInt();
        this.goldCoins = in.readInt();
        this.freeAnswer = in.readInt();
        // bindWechatStatus is a String even though it holds a status, so it is read with
        // readString, not readInt.
        this.bindWechatStatus = in.readString();
        this.weiboId = in.readString();
        this.goldCoinsAuditStatus = in.readInt();
        // showActivity is the final read. A new field must be added at the same position here, in
        // writeToParcel and in the all-arguments constructor, or older and newer layouts will
        // disagree.
        this.showActivity = in.readInt();
    }

    /**
     * Android's Parcelable contract needs a public static final field named CREATOR to rebuild
     * objects from a Parcel, so the name and modifiers cannot change.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so all read order is kept in one place.
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. Android fills it
            // when unparcelling arrays of this type.
            return new UserInfo[size];
        }
    };

    /**
     * Each getter returns its field directly. A String field may be null if the JSON lacked the
     * key or null was set, and an int or double field defaults to zero.
     */
    public String getAlipayWallet() {
        return alipayWallet;
    }

    public int getAltrologer() {
        return altrologer;
    }

    public int getAns_count() {
        return ans_count;
    }

    public String getAnswerRange() {
        return answerRange;
    }

    public int getAstrodice() {
        return astrodice;
    }

    public int getAstrolabe() {
        return astrolabe;
    }

    @RealNameAuthState
    public int getAuthenticateState() {
        return authenticateState;
    }

    public int getAuthority() {
        return authority;
    }

    public int getBills_count() {
        return bills_count;
    }

    /**
     * This status annotation applies to a String, so the status is compared as text, and a missing
     * key gives null rather than any default constant.
     */
    @BindWechatStatus
    public String getBindWechatStatus() {
        return bindWechatStatus;
    }

    public String getCard13() {
        return card13;
    }

    public String getCard45() {
        return card45;
    }

    public String getCard67() {
        return card67;
    }

    public String getCard89() {
        return card89;
    }

    public String getCard9() {
        return card9;
    }

    public String getCatcoins() {
        return catcoins;
    }

    public int getCatcoins_sellnum() {
        return catcoins_sellnum;
    }

    public String getCatcoins_sellprice() {
        return catcoins_sellprice;
    }

    public String getCertification() {
        return certification;
    }

    public String getDiceprice() {
        return diceprice;
    }

    public String getDouble_ast1() {
        return double_ast1;
    }

    public String getDouble_ast2() {
        return double_ast2;
    }

    public String getDouble_ast3() {
        return double_ast3;
    }

    public String getDouble_ast4() {
        return double_ast4;
    }

    public String getDouble_ast5() {
        return double_ast5;
    }

    public int getDriedFish() {
        return driedFish;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public int getFan() {
        return fan;
    }

    public int getFansnum() {
        return fansnum;
    }

    @FreeAnswer
    public int getFreeAnswer() {
        return freeAnswer;
    }

    public int getFreeAskTime() {
        return freeAskTime;
    }

    /**
     * Deprecation only warns callers. goldCoins is still parsed from "goldcoins" and still
     * parcelled, so its value stays current.
     */
    @Deprecated
    public int getGoldCoins() {
        return goldCoins;
    }

    @Deprecated
    @GoldCoinsAuditStatus
    public int getGoldCoinsAuditStatus() {
        return goldCoinsAuditStatus;
    }

    public String getHeadimg() {
        return headimg;
    }

    public double getHpl() {
        return hpl;
    }

    public long getId() {
        return id;
    }

    public int getInv_count() {
        return inv_count;
    }

    public String getJpid() {
        return jpid;
    }

    public String getLabel() {
        return label;
    }

    public String getLabeprice() {
        return labeprice;
    }

    public int getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public int getNews() {
        return news;
    }

    @PayMode
    public int getPayMode() {
        return payMode;
    }

    public String getPhone() {
        return phone;
    }

    public int getQue_count() {
        return que_count;
    }

    @Deprecated
    public int getRank() {
        return rank;
    }

    public int getRaynorman() {
        return raynorman;
    }

    public String getRcard12() {
        return rcard12;
    }

    public String getRcard13() {
        return rcard13;
    }

    public String getRcard45() {
        return rcard45;
    }

    public String getRcard67() {
        return rcard67;
    }

    public String getRcard89() {
        return rcard89;
    }

    public String getRcard9() {
        return rcard9;
    }

    public String getRealName() {
        return realName;
    }

    @Deprecated
    public int getRecself() {
        return recself;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getSex() {
        return sex;
    }

    /**
     * @see ActivityShowStatus
     */
    public @ActivityShowStatus int getShowActivity() {
        // Only this getter carries the @ActivityShowStatus annotation. setShowActivity takes an
        // unannotated int, so any int can be stored and later returned here.
        return showActivity;
    }

    @ShowTotalWallet
    public int getShowTotalWallet() {
        return showTotalWallet;
    }

    public String getSingle_ast1() {
        return single_ast1;
    }

    public String getSingle_ast2() {
        return single_ast2;
    }

    public String getSingle_ast3() {
        return single_ast3;
    }

    public String getSingle_ast4() {
        return single_ast4;
    }

    public String getSingle_ast5() {
        return single_ast5;
    }

    public String getSpecialskills() {
        return specialskills;
    }

    public int getTarot() {
        return tarot;
    }

    public String getToken() {
        return token;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWallet() {
        return wallet;
    }

    public String getWechatWallet() {
        return wechatWallet;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public int getWhep() {
        return whep;
    }

    public int getWhesup() {
        return whesup;
    }

    /**
     * The annotation on the return value marks which constants whetextreply is meant to hold. The
     * field itself is a plain int.
     */
    @QuestionTextAnswersButtonShowStatus
    public int getWhetextreply() {
        return whetextreply;
    }

    /**
     * Setters assign without validation or side effects. None of them updates a related field, for
     * example setting goldCoins does not change goldCoinsAuditStatus.
     */
    public void setAlipayWallet(String alipayWallet) {
        this.alipayWallet = alipayWallet;
    }

    public void setAltrologer(int altrologer) {
        this.altrologer = altrologer;
    }

    public void setAns_count(int ans_count) {
        this.ans_count = ans_count;
    }

    public void setAnswerRange(String answerRange) {
        this.answerRange = answerRange;
    }

    public void setAstrodice(int astrodice) {
        this.astrodice = astrodice;
    }

    public void setAstrolabe(int astrolabe) {
        this.astrolabe = astrolabe;
    }

    public void setAuthenticateState(@RealNameAuthState int authenticateState) {
        this.authenticateState = authenticateState;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setBills_count(int bills_count) {
        this.bills_count = bills_count;
    }

    /**
     * A null argument is stored as is. Later getBindWechatStatus returns null and writeToParcel
     * writes a null string.
     */
    public void setBindWechatStatus(@BindWechatStatus String bindWechatStatus) {
        this.bindWechatStatus = bindWechatStatus;
    }

    public void setCard13(String card13) {
        this.card13 = card13;
    }

    public void setCard45(String card45) {
        this.card45 = card45;
    }

    public void setCard67(String card67) {
        this.card67 = card67;
    }

    public void setCard89(String card89) {
        this.card89 = card89;
    }

    public void setCard9(String card9) {
        this.card9 = card9;
    }

    public void setCatcoins(String catcoins) {
        this.catcoins = catcoins;
    }

    public void setCatcoins_sellnum(int catcoins_sellnum) {
        this.catcoins_sellnum = catcoins_sellnum;
    }

    public void setCatcoins_sellprice(String catcoins_sellprice) {
        this.catcoins_sellprice = catcoins_sellprice;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setDiceprice(String diceprice) {
        this.diceprice = diceprice;
    }

    public void setDouble_ast1(String double_ast1) {
        this.double_ast1 = double_ast1;
    }

    public void setDouble_ast2(String double_ast2) {
        this.double_ast2 = double_ast2;
    }

    public void setDouble_ast3(String double_ast3) {
        this.double_ast3 = double_ast3;
    }

    public void setDouble_ast4(String double_ast4) {
        this.double_ast4 = double_ast4;
    }

    public void setDouble_ast5(String double_ast5) {
        this.double_ast5 = double_ast5;
    }

    public void setDriedFish(int driedFish) {
        this.driedFish = driedFish;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public void setFreeAnswer(@FreeAnswer int freeAnswer) {
        this.freeAnswer = freeAnswer;
    }

    public void setFreeAskTime(int freeAskTime) {
        this.freeAskTime = freeAskTime;
    }

    /**
     * This deprecated setter still changes the parcelled value of goldCoins.
     */
    @Deprecated
    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    @Deprecated
    public void setGoldCoinsAuditStatus(@GoldCoinsAuditStatus int goldCoinsAuditStatus) {
        this.goldCoinsAuditStatus = goldCoinsAuditStatus;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHpl(double hpl) {
        this.hpl = hpl;
    }

    /**
     * Changing id here does not touch token or any other field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInv_count(int inv_count) {
        this.inv_count = inv_count;
    }

    public void setJpid(String jpid) {
        this.jpid = jpid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabeprice(String labeprice) {
        this.labeprice = labeprice;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public void setPayMode(@PayMode int payMode) {
        this.payMode = payMode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQue_count(int que_count) {
        this.que_count = que_count;
    }

    @Deprecated
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRaynorman(int raynorman) {
        this.raynorman = raynorman;
    }

    public void setRcard12(String rcard12) {
        this.rcard12 = rcard12;
    }

    public void setRcard13(String rcard13) {
        this.rcard13 = rcard13;
    }

    public void setRcard45(String rcard45) {
        this.rcard45 = rcard45;
    }

    public void setRcard67(String rcard67) {
        this.rcard67 = rcard67;
    }

    public void setRcard89(String rcard89) {
        this.rcard89 = rcard89;
    }

    public void setRcard9(String rcard9) {
        this.rcard9 = rcard9;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Deprecated
    public void setRecself(int recself) {
        this.recself = recself;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Unlike most status setters, this one has no annotation on its parameter, so static checks
     * will not flag constants outside ActivityShowStatus.
     */
    public void setShowActivity(int showActivity) {
        this.showActivity = showActivity;
    }

    public void setShowTotalWallet(@ShowTotalWallet int showTotalWallet) {
        this.showTotalWallet = showTotalWallet;
    }

    public void setSingle_ast1(String single_ast1) {
        this.single_ast1 = single_ast1;
    }

    public void setSingle_ast2(String single_ast2) {
        this.single_ast2 = single_ast2;
    }

    public void setSingle_ast3(String single_ast3) {
        this.single_ast3 = single_ast3;
    }

    public void setSingle_ast4(String single_ast4) {
        this.single_ast4 = single_ast4;
    }

    public void setSingle_ast5(String single_ast5) {
        this.single_ast5 = single_ast5;
    }

    public void setSpecialskills(String specialskills) {
        this.specialskills = specialskills;
    }

    public void setTarot(int tarot) {
        this.tarot = tarot;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setWechatWallet(String wechatWallet) {
        this.wechatWallet = wechatWallet;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setWhep(int whep) {
        this.whep = whep;
    }

    public void setWhesup(int whesup) {
        this.whesup = whesup;
    }

    /**
     * The parameter annotation matches the one on getWhetextreply, so static checks apply in both
     * directions.
     */
    public void setWhetextreply(@QuestionTextAnswersButtonShowStatus int whetextreply) {
        this.whetextreply = whetextreply;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors. Only primitives and
     * Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order and with the same types the Parcel constructor reads
     * them. That order is the whole wire format, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as a long, and the Parcel constructor must start with readLong to match.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.headimg);
        dest.writeString(this.token);
        dest.writeString(this.jpid);
        dest.writeInt(this.altrologer);
        dest.writeInt(this.tarot);
        // catcoins and wallet are written as strings, mirroring their String field types. Writing
        // them as numbers would break the matching readString calls.
        dest.writeString(this.catcoins);
        dest.writeString(this.wallet);
        dest.writeString(this.certification);
        dest.writeInt(this.astrodice);
        dest.writeString(this.diceprice);
        dest.writeInt(this.astrolabe);
        dest.writeString(this.labeprice);
        dest.writeString(this.card13);
        dest.writeString(this.card45);
        dest.writeString(this.card67);
        dest.writeString(this.card89);
        dest.writeString(this.card9);
        dest.writeInt(this.raynorman);
        dest.writeString(this.rcard13);
        dest.writeString(this.rcard45);
        dest.writeString(this.rcard67);
        dest.writeString(this.rcard89);
        dest.writeString(this.rcard9);
        dest.writeString(this.rcard12);
        dest.writeInt(this.authority);
        dest.writeInt(this.news);
        dest.writeInt(this.que_count);
        dest.writeInt(this.inv_count);
        dest.writeInt(this.ans_count);
        dest.writeInt(this.fansnum);
        // The only writeDouble call. Its partner in the Parcel constructor sits between the
        // fansnum and bills_count reads.
        dest.writeDouble(this.hpl);
        dest.writeInt(this.bills_count);
        // rank and recself are still written despite their deprecated accessors, so they keep
        // their slots in the layout.
        dest.writeInt(this.rank);
        dest.writeInt(this.recself);
        dest.writeString(this.label);
        dest.writeString(this.specialskills);
        dest.writeInt(this.fan);
        dest.writeInt(this.whep);
        dest.writeString(this.single_ast1);
        dest.writeString(this.single_ast2);
        dest.writeString(this.single_ast3);
        dest.writeString(this.single_ast4);
        dest.writeString(this.single_ast5);
        dest.writeString(this.double_ast1);
        dest.writeString(this.double_ast2);
        dest.writeString(this.double_ast3);
        dest.writeString(this.double_ast4);
        dest.writeString(this.double_ast5);
        dest.writeInt(this.mark);
        dest.writeInt(this.whesup);
        dest.writeInt(this.whetextreply);
        dest.writeInt(this.catcoins_sellnum);
        dest.writeString(this.catcoins_sellprice);
        // driedFish starts the run of JSON-renamed fields. These are written in declaration order
        // like all the others.
        dest.writeInt(this.driedFish);
        dest.writeString(this.updateTime);
        dest.writeString(this.registerTime);
        dest.writeString(this.answerRange);
        dest.writeString(this.realName);
        dest.writeString(this.dynamicTime);
        dest.writeInt(this.authenticateState);
        dest.writeString(this.alipayWallet);
        dest.writeString(this.wechatWallet);
        dest.writeInt(this.freeAskTime);
        dest.writeInt(this.payMode);
        dest.writeInt(this.showTotalWallet);
        dest.writeInt(this.goldCoins);
        dest.writeInt(this.freeAnswer);
        // bindWechatStatus is written with writeString, which accepts null, so a missing status
        // survives the round trip as null.
        dest.writeString(this.bindWechatStatus);
        dest.writeString(this.weiboId);
        dest.writeInt(this.goldCoinsAuditStatus);
        // The last write must stay paired with the last read in the Parcel constructor.
        dest.writeInt(this.showActivity);
    }

    /**
     * Leaves every field at its Java default: zero for numbers and null for Strings. When Gson
     * uses this constructor, fields absent from the JSON keep those defaults.
     */
    public UserInfo() {

    }

    /**
     * Parameters follow field declaration order, which is also Parcel order. Many neighbouring
     * parameters share a type, such as the runs of Strings and ints, so swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public UserInfo(long id, String name, String phone, int sex, String headimg,
                    String token, String jpid, int altrologer, int tarot, String catcoins,
                    String wallet, String certification, int astrodice,
                    String diceprice, int astrolabe, String labeprice, String card13,
                    String card45, String card67, String card89, String card9,
                    int raynorman, String rcard13, String rcard45, String rcard67,
                    String rcard89, String rcard9, String rcard12, int authority,
                    int news, int que_count, int inv_count, int ans_count,
                    int fansnum, double hpl, int bills_count, int rank, int recself,
                    String label, String specialskills, int fan, int whep, String single_ast1,
                    String single_ast2, String single_ast3, String single_ast4, String single_ast5,
                    String double_ast1, String double_ast2, String double_ast3, String double_ast4,
                    String double_ast5, int mark, int whesup, int whetextreply,
                    int catcoins_sellnum, String catcoins_sellprice, int driedFish, String updateTime,
                    String registerTime, String answerRange, String realName, String dynamicTime,
                    int authenticateState, String alipayWallet, String wechatWallet, int freeAskTime,
                    int payMode, int showTotalWallet, int goldCoins, int freeAnswer, String bindWechatStatus,
                    String weiboId, int goldCoinsAuditStatus, int showActivity) {
        // Each parameter is assigned directly with no check, and null Strings are kept as null.
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.headimg = headimg;
        this.token = token;
        this.jpid = jpid;
        this.altrologer = altrologer;
        this.tarot = tarot;
        this.catcoins = catcoins;
        this.wallet = wallet;
        this.certification = certification;
        this.astrodice = astrodice;
        this.diceprice = diceprice;
        this.astrolabe = astrolabe;
        this.labeprice = labeprice;
        this.card13 = card13;
        this.card45 = card45;
        this.card67 = card67;
        this.card89 = card89;
        this.card9 = card9;
        this.raynorman = raynorman;
        this.rcard13 = rcard13;
        this.rcard45 = rcard45;
        this.rcard67 = rcard67;
        this.rcard89 = rcard89;
        this.rcard9 = rcard9;
        this.rcard12 = rcard12;
        this.authority = authority;
        this.news = news;
        this.que_count = que_count;
        this.inv_count = inv_count;
        this.ans_count = ans_count;
        this.fansnum = fansnum;
        this.hpl = hpl;
        this.bills_count = bills_count;
        this.rank = rank;
        this.recself = recself;
        this.label = label;
        this.specialskills = specialskills;
        this.fan = fan;
        this.whep = whep;
        this.single_ast1 = single_ast1;
        this.single_ast2 = single_ast2;
        this.single_ast3 = single_ast3;
        this.single_ast4 = single_ast4;
        this.single_ast5 = single_ast5;
        this.double_ast1 = double_ast1;
        this.double_ast2 = double_ast2;
        this.double_ast3 = double_ast3;
        this.double_ast4 = double_ast4;
        this.double_ast5 = double_ast5;
        this.mark = mark;
        this.whesup = whesup;
        this.whetextreply = whetextreply;
        this.catcoins_sellnum = catcoins_sellnum;
        this.catcoins_sellprice = catcoins_sellprice;
        this.driedFish = driedFish;
        this.updateTime = updateTime;
        this.registerTime = registerTime;
        this.answerRange = answerRange;
        this.realName = realName;
        this.dynamicTime = dynamicTime;
        // The status ints are assigned without checking against their annotated constant sets,
        // unlike calls to the annotated setters, which static checks can inspect.
        this.authenticateState = authenticateState;
        this.alipayWallet = alipayWallet;
        this.wechatWallet = wechatWallet;
        this.freeAskTime = freeAskTime;
        this.payMode = payMode;
        this.showTotalWallet = showTotalWallet;
        this.goldCoins = goldCoins;
        this.freeAnswer = freeAnswer;
        this.bindWechatStatus = bindWechatStatus;
        this.weiboId = weiboId;
        this.goldCoinsAuditStatus = goldCoinsAuditStatus;
        // showActivity is the last assignment, matching its last place in both Parcel methods.
        this.showActivity = showActivity;
    }
}
