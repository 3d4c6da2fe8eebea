/*
 * Holds a server reply's status code, message and payload of any type T, each filled through its
 * setter.
 */
package com.dormelin.ixdarix.entity;

/**
 * The old stack's envelope: an int code (200 success, 100 error message, 500 logout, 300
 * nothing), a message and the data.
 */
public class BaseResult<T> {

  /**
   * Stays 0 when never set, and 0 matches none of the documented codes.
   */
  private int code;
  private String message;
  private T data;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setData(T data) {
    this.data = data;
  }
}
