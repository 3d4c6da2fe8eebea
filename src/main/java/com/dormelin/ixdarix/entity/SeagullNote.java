/*
 * Maps one note record from JSON, including its list of `Answerer` objects and a completion status
 * constrained by `AllSpreadCradFlopStatus`. Every field has a getter, but only a few have setters:
 * `ast_json`, `count`, `hide`, `img`, `s_id`, `share` and `whefinish`. The rest are fixed once
 * parsed. The implicit no-arg constructor lets Gson fill it, so absent keys leave ints at 0 and
 * references at null.
 */
package com.dormelin.ixdarix.entity;

import com.dormelin.ixdarix.constant.AllSpreadCradFlopStatus;

import java.util.List;

public class SeagullNote {

  /**
   * A String here, separate from the parsed `answers` list below.
   */
  private String a_ids;
  private List<Answerer> answers;
  private String ast_json;
  private String content;
  private int count;
  private int hide;
  private long id;
  private String img;
  private String notes;
  /**
   * A String, unlike the numeric `id` of this note.
   */
  private String q_id;
  private int q_type;
  private String results;
  private int s_id;
  private int share;
  private String spreads;
  private String time;
  private int type;
  private long uid;
  private int whefinish;

  public String getA_ids() {
    return a_ids;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<Answerer> getAnswers() {
    return answers;
  }

  public String getAst_json() {
    return ast_json;
  }

  public String getContent() {
    return content;
  }

  public int getCount() {
    return count;
  }

  public int getHide() {
    return hide;
  }

  public long getId() {
    return id;
  }

  public String getImg() {
    return img;
  }

  public String getNotes() {
    return notes;
  }

  public String getQ_id() {
    return q_id;
  }

  public int getQ_type() {
    return q_type;
  }

  public String getResults() {
    return results;
  }

  public int getS_id() {
    return s_id;
  }

  public int getShare() {
    return share;
  }

  public String getSpreads() {
    return spreads;
  }

  public String getTime() {
    return time;
  }

  public int getType() {
    return type;
  }

  public long getUid() {
    return uid;
  }

  /**
   * The int is typed by `AllSpreadCradFlopStatus`, and the matching setter carries the same
   * annotation.
   */
  @AllSpreadCradFlopStatus
  public int getWhefinish() {
    return whefinish;
  }

  public void setAst_json(String ast_json) {
    this.ast_json = ast_json;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setHide(int hide) {
    this.hide = hide;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setS_id(int s_id) {
    this.s_id = s_id;
  }

  public void setShare(int share) {
    this.share = share;
  }

  public void setWhefinish(@AllSpreadCradFlopStatus int whefinish) {
    this.whefinish = whefinish;
  }
}
