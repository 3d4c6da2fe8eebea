/*
 * Flat mirror of a question record from a JSON response, with one field per key plus a getter and
 * setter for each. Gson fills the fields through the implicit no-arg constructor. So a key missing
 * from the JSON leaves its int at 0 and its String or List at null, and callers must handle those
 * defaults. The class holds no logic. Values are only stored and returned, so any checking of
 * ranges or codes happens in the code that reads them.
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionResponse {

  /**
   * Kept as plain text. Gson maps a JSON string value here and does not parse any structure inside
   * it, so readers must decode it themselves.
   */
  private String ast_json;
  private int b_type;
  private int balance;
  private int bootbuff;
  private int bounty;
  private int buff;
  private String buid;
  private String content;
  private int count;
  private int duid;
  private int freeans;
  private int hide;
  private int id;
  private String img;
  private String iuid;
  private String mark_color;
  @SerializedName("new")
  private int newX;
  private int past;
  private int q_type;
  private int que_num;
  private int refnum;
  private String refused;
  private String results;
  private int s_id;
  private String spreads;
  private String startanstime;
  private String time;
  private int timeTip;
  private int type;
  private String updatetime;
  /**
   * Parsed from a JSON array into `Answerer` objects. Null when the key is absent, not an empty
   * list.
   */
  private List<Answerer> userans;
  private int w_type;
  private int wherec;
  private int whexcx;

  public String getAst_json() {
    return ast_json;
  }

  public int getB_type() {
    return b_type;
  }

  public int getBalance() {
    return balance;
  }

  public int getBootbuff() {
    return bootbuff;
  }

  public int getBounty() {
    return bounty;
  }

  public int getBuff() {
    return buff;
  }

  public String getBuid() {
    return buid;
  }

  public String getContent() {
    return content;
  }

  public int getCount() {
    return count;
  }

  public int getDuid() {
    return duid;
  }

  public int getFreeans() {
    return freeans;
  }

  public int getHide() {
    return hide;
  }

  public int getId() {
    return id;
  }

  public String getImg() {
    return img;
  }

  public String getIuid() {
    return iuid;
  }

  public String getMark_color() {
    return mark_color;
  }

  public int getNewX() {
    return newX;
  }

  public int getPast() {
    return past;
  }

  public int getQ_type() {
    return q_type;
  }

  public int getQue_num() {
    return que_num;
  }

  public int getRefnum() {
    return refnum;
  }

  public String getRefused() {
    return refused;
  }

  public String getResults() {
    return results;
  }

  public int getS_id() {
    return s_id;
  }

  public String getSpreads() {
    return spreads;
  }

  public String getStartanstime() {
    return startanstime;
  }

  public String getTime() {
    return time;
  }

  public int getTimeTip() {
    return timeTip;
  }

  public int getType() {
    return type;
  }

  public String getUpdatetime() {
    return updatetime;
  }

  /**
   * Returns the stored list itself, so changes made by the caller are visible through this object.
   */
  public List<Answerer> getUserans() {
    return userans;
  }

  public int getW_type() {
    return w_type;
  }

  public int getWherec() {
    return wherec;
  }

  public int getWhexcx() {
    return whexcx;
  }

  /**
   * Setters exist for every field, so an instance can also be built or patched by hand outside
   * JSON parsing.
   */
  public void setAst_json(String ast_json) {
    this.ast_json = ast_json;
  }

  public void setB_type(int b_type) {
    this.b_type = b_type;
  }

  public void setBalance(int balance) {
    this.balance = balance;
  }

  public void setBootbuff(int bootbuff) {
    this.bootbuff = bootbuff;
  }

  public void setBounty(int bounty) {
    this.bounty = bounty;
  }

  public void setBuff(int buff) {
    this.buff = buff;
  }

  public void setBuid(String buid) {
    this.buid = buid;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDuid(int duid) {
    this.duid = duid;
  }

  public void setFreeans(int freeans) {
    this.freeans = freeans;
  }

  public void setHide(int hide) {
    this.hide = hide;
  }

  /**
   * Takes an int, matching the int field.
   */
  public void setId(int id) {
    this.id = id;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setIuid(String iuid) {
    this.iuid = iuid;
  }

  public void setMark_color(String mark_color) {
    this.mark_color = mark_color;
  }

  public void setNewX(int newX) {
    this.newX = newX;
  }

  public void setPast(int past) {
    this.past = past;
  }

  public void setQ_type(int q_type) {
    this.q_type = q_type;
  }

  public void setQue_num(int que_num) {
    this.que_num = que_num;
  }

  public void setRefnum(int refnum) {
    this.refnum = refnum;
  }

  public void setRefused(String refused) {
    this.refused = refused;
  }

  public void setResults(String results) {
    this.results = results;
  }

  public void setS_id(int s_id) {
    this.s_id = s_id;
  }

  public void setSpreads(String spreads) {
    this.spreads = spreads;
  }

  public void setStartanstime(String startanstime) {
    this.startanstime = startanstime;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTimeTip(int timeTip) {
    this.timeTip = timeTip;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }

  /**
   * Stores the caller's list reference as is; later changes to that list show up here.
   */
  public void setUserans(List<Answerer> userans) {
    this.userans = userans;
  }

  public void setW_type(int w_type) {
    this.w_type = w_type;
  }

  public void setWherec(int wherec) {
    this.wherec = wherec;
  }

  public void setWhexcx(int whexcx) {
    this.whexcx = whexcx;
  }
}
