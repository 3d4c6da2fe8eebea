/*
 * Holds one question record as the server sends it, with each JSON key named in @SerializedName
 * mapped by Gson onto a field. The AnswersAdapter lets the "userans" value arrive either as one
 * object or as an array. The record can be passed between Android components as a Parcel, so the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. equals and
 * hashCode work on field values, and nested lists and objects take part through their own equals
 * and hashCode.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dormelin.ixdarix.v3.annotation.AskQuestionType;
import com.dormelin.ixdarix.v3.annotation.EndSupplementRequestStatus;
import com.dormelin.ixdarix.v3.annotation.MarkUserColor;
import com.dormelin.ixdarix.v3.annotation.MyQuestionReeditStatus;
import com.dormelin.ixdarix.v3.annotation.PaymentType;
import com.dormelin.ixdarix.v3.annotation.QuestionType;
import com.dormelin.ixdarix.v3.annotation.ReadStatus;
import com.dormelin.ixdarix.v3.annotation.RechargeType;
import com.dormelin.ixdarix.v3.annotation.ReplaceAugurShowStatus;

import java.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the Parcel constructor there is no constructor, so instances come either from a
 * Parcel or from Gson, which allocates the object without calling any constructor; fields missing
 * from the JSON then stay null or 0.
 */
public class Question implements Parcelable {
  /**
   * Android uses this static CREATOR to rebuild a Question from a Parcel: createFromParcel
   * delegates to the Parcel constructor, and newArray supplies typed arrays for Parcel array
   * reads.
   */
  public static final Creator<Question> CREATOR = new Creator<Question>() {
    @NonNull
    @Override
    public Question createFromParcel(@NonNull Parcel source) {
      return new Question(source);
    }

    @NonNull
    @Override
    public Question[] newArray(int size) {
      return new Question[size];
    }
  };

  private String id;

  // 提问用户ID
  @SerializedName("duid")
  private String questionUserId;

  // 占卜者ID
  @SerializedName("iuid")
  private String augurId;

  // 骰子结果
  @SerializedName("results")
  private String diceResultOrTarotScreenshotUrl;

  // 骰子截屏图片url
  @SerializedName("img")
  private String diceScreenshotUrl;

  /**
   * Name of the tarot spread used, read from the "spreads" key; its ID comes separately from
   * "s_id".
   */
  @SerializedName("spreads")
  private String tarotSpreadName;

  // 使用的塔罗牌牌阵ID
  @SerializedName("s_id")
  private String tarotSpreadId;

  // 问题内容
  @SerializedName("content")
  private String questionContent;

  // 提问时间
  private String time;

  // 提问类型
  @SerializedName("type")
  private int askQuestionType;

  // 是否有新回复
  @SerializedName("new")
  private int readStatus;

  // 奖励数量
  @SerializedName("bounty")
  private String rewardAmount;

  // 付款方式
  @SerializedName("b_type")
  private int paymentType;

  // 占卜类型
  @SerializedName("q_type")
  private int questionType;

  // 余额支付金额
  @SerializedName("balance")
  private String rewardBalance;

  // 充值方式
  @SerializedName("w_type")
  private int rechargeType;

  // 使用塔罗牌牌阵包含的塔罗牌数量
  @SerializedName("count")
  private int tarotCardsCount;

  // 星盘问题数量
  @SerializedName("que_num")
  private String astrolabeQuestionsCount;

  // 星盘数据JSON
  @SerializedName("ast_json")
  private String astrolabeDataJson;

  // 问题更新时间
  @SerializedName("updatetime")
  private String updateTime;

  // 新的拒绝接单
  @SerializedName("newrefuse")
  private int newRefuse;

  // 被拒绝接单次数
  @SerializedName("refnum")
  private int refuseTimes;

  // 标记用户所使用的标记颜色
  @SerializedName("mark_color")
  private String markColor;

  // 问题重新编辑状态
  @SerializedName("whe_edit")
  private int reeditSatatus;

  // 是否显示更换占卜者图标
  @SerializedName("whechangezbs")
  private int replaceAugurShowStatus;

  // 补充信件请求
  @SerializedName("supplement_requests")
  private List<SupplementRequest> supplementRequests;

  // 补充请求结束状态
  @SerializedName("wheendsup")
  private int endSupplementRequestStatus;

  // 评价
  @SerializedName("eva")
  private Evaluate evaluate;

  // 协助回复信息
  @SerializedName("guidance")
  private List<Guidance> guidances;

  // 占卜回复，付费询问回复
  @JsonAdapter(AnswersAdapter.class)
  @SerializedName("userans")
  private List<Answer> answers;

  // 占卜回复，免费询问回复
  @SerializedName("freeuserans")
  private List<Answer> freeAnswers;

  // 正在回复中的信件数量
  @SerializedName("nowanscount")
  private int answeringCount;

  /**
   * Reads in the exact sequence writeToParcel writes: strings with readString, ints with readInt,
   * lists with createTypedArrayList and evaluate with readParcelable. A new field needs its read
   * and its write at the same position, or every later value is shifted.
   */
  public Question(@NonNull Parcel source) {
    id = source.readString();
    questionUserId = source.readString();
    augurId = source.readString();
    diceResultOrTarotScreenshotUrl = source.readString();
    diceScreenshotUrl = source.readString();
    tarotSpreadName = source.readString();
    tarotSpreadId = source.readString();
    questionContent = source.readString();
    time = source.readString();
    askQuestionType = source.readInt();
    readStatus = source.readInt();
    rewardAmount = source.readString();
    paymentType = source.readInt();
    questionType = source.readInt();
    rewardBalance = source.readString();
    rechargeType = source.readInt();
    tarotCardsCount = source.readInt();
    astrolabeQuestionsCount = source.readString();
    astrolabeDataJson = source.readString();
    updateTime = source.readString();
    newRefuse = source.readInt();
    refuseTimes = source.readInt();
    markColor = source.readString();
    // createTypedArrayList gives null when the written list was null, because writeTypedList
    // stores a length of -1 for it; an empty list comes back empty.
    answers = source.createTypedArrayList(Answer.CREATOR);
    freeAnswers = source.createTypedArrayList(Answer.CREATOR);
    answeringCount = source.readInt();
    reeditSatatus = source.readInt();
    replaceAugurShowStatus = source.readInt();
    supplementRequests = source.createTypedArrayList(SupplementRequest.CREATOR);
    endSupplementRequestStatus = source.readInt();
    // readParcelable needs Evaluate's class loader to resolve the class name that writeParcelable
    // stored; a null evaluate comes back as null.
    evaluate = source.readParcelable(Evaluate.class.getClassLoader());
    guidances = source.createTypedArrayList(Guidance.CREATOR);
  }

  /**
   * Reports no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Using getClass() instead of instanceof means a SeagullNote never equals a plain Question, even
   * when every field matches.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Question question = (Question) o;
    return newRefuse == question.newRefuse &&
        refuseTimes == question.refuseTimes &&
        answeringCount == question.answeringCount &&
        reeditSatatus == question.reeditSatatus &&
        replaceAugurShowStatus == question.replaceAugurShowStatus &&
        endSupplementRequestStatus == question.endSupplementRequestStatus &&
        Objects.equals(id, question.id) &&
        Objects.equals(questionUserId, question.questionUserId) &&
        Objects.equals(augurId, question.augurId) &&
        Objects.equals(diceResultOrTarotScreenshotUrl, question.diceResultOrTarotScreenshotUrl) &&
        Objects.equals(diceScreenshotUrl, question.diceScreenshotUrl) &&
        Objects.equals(tarotSpreadName, question.tarotSpreadName) &&
        Objects.equals(tarotSpreadId, question.tarotSpreadId) &&
        Objects.equals(questionContent, question.questionContent) &&
        Objects.equals(time, question.time) &&
        Objects.equals(askQuestionType, question.askQuestionType) &&
        Objects.equals(readStatus, question.readStatus) &&
        Objects.equals(rewardAmount, question.rewardAmount) &&
        Objects.equals(paymentType, question.paymentType) &&
        Objects.equals(questionType, question.questionType) &&
        Objects.equals(rewardBalance, question.rewardBalance) &&
        Objects.equals(tarotCardsCount, question.tarotCardsCount) &&
        Objects.equals(astrolabeQuestionsCount, question.astrolabeQuestionsCount) &&
        Objects.equals(astrolabeDataJson, question.astrolabeDataJson) &&
        Objects.equals(updateTime, question.updateTime) &&
        Objects.equals(markColor, question.markColor) &&
        Objects.equals(answers, question.answers) &&
        Objects.equals(freeAnswers, question.freeAnswers) &&
        Objects.equals(supplementRequests, question.supplementRequests) &&
        Objects.equals(evaluate, question.evaluate) &&
        Objects.equals(guidances, question.guidances);
  }

  public int getAnsweringCount() {
    return answeringCount;
  }

  /**
   * Returns the held list itself, not a copy. It is null when "userans" was absent, null or a
   * scalar, and has one element when the server sent a single object.
   */
  public List<Answer> getAnswers() {
    return answers;
  }

  @AskQuestionType
  public int getAskQuestionType() {
    return askQuestionType;
  }

  /**
   * Raw JSON text kept as a string; this class never parses it.
   */
  public String getAstrolabeDataJson() {
    return astrolabeDataJson;
  }

  /**
   * A count kept as the text the server sent, so callers must parse it; it may be null.
   */
  public String getAstrolabeQuestionsCount() {
    return astrolabeQuestionsCount;
  }

  public String getAugurId() {
    return augurId;
  }

  // 骰子结果或塔罗牌截屏
  public String getDiceResultOrTarotScreenshotUrl() {
    return diceResultOrTarotScreenshotUrl;
  }

  // 骰子截屏
  public String getDiceScreenshotUrl() {
    return diceScreenshotUrl;
  }

  @EndSupplementRequestStatus
  public int getEndSupplementRequestStatus() {
    return endSupplementRequestStatus;
  }

  public Evaluate getEvaluate() {
    return evaluate;
  }

  /**
   * Unlike answers, "freeuserans" goes through Gson's default list handling, so it must be a JSON
   * array or null; a single object there makes parsing fail.
   */
  public List<Answer> getFreeAnswers() {
    return freeAnswers;
  }

  public List<Guidance> getGuidances() {
    return guidances;
  }

  public String getId() {
    return id;
  }

  @MarkUserColor
  public String getMarkColor() {
    return markColor;
  }

  public int getNewRefuse() {
    return newRefuse;
  }

  @PaymentType
  public int getPaymentType() {
    return paymentType;
  }

  public String getQuestionContent() {
    return questionContent;
  }

  @QuestionType
  public int getQuestionType() {
    return questionType;
  }

  public String getQuestionUserId() {
    return questionUserId;
  }

  @ReadStatus
  public int getReadStatus() {
    return readStatus;
  }

  @RechargeType
  public int getRechargeType() {
    return rechargeType;
  }

  @MyQuestionReeditStatus
  public int getReeditSatatus() {
    return reeditSatatus;
  }

  public int getRefuseTimes() {
    return refuseTimes;
  }

  @ReplaceAugurShowStatus
  public int getReplaceAugurShowStatus() {
    return replaceAugurShowStatus;
  }

  public String getRewardAmount() {
    return rewardAmount;
  }

  public String getRewardBalance() {
    return rewardBalance;
  }

  public List<SupplementRequest> getSupplementRequests() {
    return supplementRequests;
  }

  public int getTarotCardsCount() {
    return tarotCardsCount;
  }

  public String getTarotSpreadId() {
    return tarotSpreadId;
  }

  public String getTarotSpreadName() {
    return tarotSpreadName;
  }

  public String getTime() {
    return time;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  /**
   * Hashes the same fields that equals compares, so equal questions share a hash. Because mutable
   * fields and lists are included, changing one after the object is used as a HashMap key or
   * HashSet entry leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, questionUserId, augurId, diceResultOrTarotScreenshotUrl, diceScreenshotUrl, tarotSpreadName,
        tarotSpreadId, questionContent, time, askQuestionType, readStatus, rewardAmount, paymentType,
        questionType, rewardBalance, tarotCardsCount, astrolabeQuestionsCount, astrolabeDataJson,
        updateTime, newRefuse, refuseTimes, markColor, answers, freeAnswers, answeringCount, reeditSatatus,
        replaceAugurShowStatus, supplementRequests, endSupplementRequestStatus, evaluate, guidances);
  }

  public void setAnsweringCount(int answeringCount) {
    this.answeringCount = answeringCount;
  }

  /**
   * Stores the caller's list reference as is, so later changes to that list show through
   * getAnswers, equals and hashCode.
   */
  public void setAnswers(List<Answer> answers) {
    this.answers = answers;
  }

  public void setAskQuestionType(@AskQuestionType int askQuestionType) {
    this.askQuestionType = askQuestionType;
  }

  public void setAstrolabeDataJson(String astrolabeDataJson) {
    this.astrolabeDataJson = astrolabeDataJson;
  }

  public void setAstrolabeQuestionsCount(String astrolabeQuestionsCount) {
    this.astrolabeQuestionsCount = astrolabeQuestionsCount;
  }

  public void setAugurId(String augurId) {
    this.augurId = augurId;
  }

  public void setDiceResultOrTarotScreenshotUrl(String diceResultOrTarotScreenshotUrl) {
    this.diceResultOrTarotScreenshotUrl = diceResultOrTarotScreenshotUrl;
  }

  public void setDiceScreenshotUrl(String diceScreenshotUrl) {
    this.diceScreenshotUrl = diceScreenshotUrl;
  }

  public void setEndSupplementRequestStatus(@EndSupplementRequestStatus int endSupplementRequestStatus) {
    this.endSupplementRequestStatus = endSupplementRequestStatus;
  }

  public void setEvaluate(Evaluate evaluate) {
    this.evaluate = evaluate;
  }

  public void setFreeAnswers(List<Answer> freeAnswers) {
    this.freeAnswers = freeAnswers;
  }

  public void setGuidances(List<Guidance> guidances) {
    this.guidances = guidances;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMarkColor(String markColor) {
    this.markColor = markColor;
  }

  public void setNewRefuse(int newRefuse) {
    this.newRefuse = newRefuse;
  }

  public void setPaymentType(@PaymentType int paymentType) {
    this.paymentType = paymentType;
  }

  public void setQuestionContent(String questionContent) {
    this.questionContent = questionContent;
  }

  public void setQuestionType(@QuestionType int questionType) {
    this.questionType = questionType;
  }

  public void setQuestionUserId(String questionUserId) {
    this.questionUserId = questionUserId;
  }

  public void setReadStatus(@ReadStatus int readStatus) {
    this.readStatus = readStatus;
  }

  public void setRechargeType(@RechargeType int rechargeType) {
    this.rechargeType = rechargeType;
  }

  public void setReeditSatatus(@MyQuestionReeditStatus int reeditSatatus) {
    this.reeditSatatus = reeditSatatus;
  }

  public void setRefuseTimes(int refuseTimes) {
    this.refuseTimes = refuseTimes;
  }

  public void setReplaceAugurShowStatus(@ReplaceAugurShowStatus int replaceAugurShowStatus) {
    this.replaceAugurShowStatus = replaceAugurShowStatus;
  }

  public void setRewardAmount(String rewardAmount) {
    this.rewardAmount = rewardAmount;
  }

  public void setRewardBalance(String rewardBalance) {
    this.rewardBalance = rewardBalance;
  }

  public void setSupplementRequests(List<SupplementRequest> supplementRequests) {
    this.supplementRequests = supplementRequests;
  }

  public void setTarotCardsCount(int tarotCardsCount) {
    this.tarotCardsCount = tarotCardsCount;
  }

  public void setTarotSpreadId(String tarotSpreadId) {
    this.tarotSpreadId = tarotSpreadId;
  }

  public void setTarotSpreadName(String tarotSpreadName) {
    this.tarotSpreadName = tarotSpreadName;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * writeString and writeTypedList both accept null. writeParcelable stores evaluate's class name
   * ahead of its data and passes flags on to it.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(questionUserId);
    dest.writeString(augurId);
    dest.writeString(diceResultOrTarotScreenshotUrl);
    dest.writeString(diceScreenshotUrl);
    dest.writeString(tarotSpreadName);
    dest.writeString(tarotSpreadId);
    dest.writeString(questionContent);
    dest.writeString(time);
    dest.writeInt(askQuestionType);
    dest.writeInt(readStatus);
    dest.writeString(rewardAmount);
    dest.writeInt(paymentType);
    dest.writeInt(questionType);
    dest.writeString(rewardBalance);
    dest.writeInt(rechargeType);
    dest.writeInt(tarotCardsCount);
    dest.writeString(astrolabeQuestionsCount);
    dest.writeString(astrolabeDataJson);
    dest.writeString(updateTime);
    dest.writeInt(newRefuse);
    dest.writeInt(refuseTimes);
    dest.writeString(markColor);
    dest.writeTypedList(answers);
    dest.writeTypedList(freeAnswers);
    dest.writeInt(answeringCount);
    dest.writeInt(reeditSatatus);
    dest.writeInt(replaceAugurShowStatus);
    dest.writeTypedList(supplementRequests);
    dest.writeInt(endSupplementRequestStatus);
    dest.writeParcelable(evaluate, flags);
    dest.writeTypedList(guidances);
  }

  /**
   * Turns the "userans" value into a list whether it holds a lone object or an array. It parses
   * with its own plain Gson, so Answer elements use default field mapping and never re-enter this
   * adapter.
   */
  public static class AnswersAdapter extends TypeAdapter<List<Answer>> {
    /**
     * Gson is thread-safe, so this one static instance serves every read and write.
     */
    private static final Gson gson = new Gson();

    @Override
    public List<Answer> read(JsonReader in) throws IOException {
      // peek looks at the next token without consuming it, so the chosen branch can still read the
      // whole value.
      JsonToken token = in.peek();
      switch (token) {
        case BEGIN_OBJECT: // 占卜回复
          // A lone reply object is wrapped in a new list, which then has size 1.
          List<Answer> answers = new ArrayList<>();
          answers.add(gson.fromJson(in, Answer.class));
          return answers;

        case BEGIN_ARRAY: // Answer[]
          // The anonymous TypeToken subclass keeps the ArrayList<Answer> type argument at runtime;
          // given a raw List, Gson would build maps instead of Answer objects.
          return gson.fromJson(in, new TypeToken<ArrayList<Answer>>() {
          }.getType());

        // Any other token, including JSON null, a string or a number, yields null. The value is
        // skipped so the reader moves on to the next name.
        default:
          in.skipValue();
          return null;
      }
    }

    @Override
    public void write(JsonWriter out, List<Answer> value) throws IOException {
      // Output is always an array, so a list read from a single object is written back as a
      // one-element array, and the JSON shape can differ from the input.
      if (value == null) {
        out.nullValue();
      } else {
        // jsonValue inserts the serialized text as it is, and the outer writer's formatting
        // options do not reach inside it.
        out.jsonValue(gson.toJson(value));
      }
    }
  }
}
