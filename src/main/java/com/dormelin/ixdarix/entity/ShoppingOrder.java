/*
 * Plain data holder for one shopping order, with no logic beyond storing and returning values.
 * Each of its fourteen private fields has exactly one getter and one setter. It keeps a nested
 * Good object next to the numeric gid, and the class never syncs the two.
 */
package com.dormelin.ixdarix.entity;

import com.dormelin.ixdarix.constant.OrderStatus;

public class ShoppingOrder {

    private long id;
    private long gid;
    private long uid;
    /**
     * The time is kept as raw text, so nothing here parses or checks its format.
     */
    private String time;
    private int type;
    private String reply;
    /**
     * Typed as Object, so any value fits here; callers must check its runtime type before casting
     * it.
     */
    private Object dismid;
    private String name;
    private String phone;
    private String address;
    /**
     * The price is a String, so a caller has to parse it before doing any arithmetic with it.
     */
    private String price;
    private int p_type;
    private String distime;
    private Good good;

    public String getAddress() {
        return address;
    }

    public Object getDismid() {
        return dismid;
    }

    public String getDistime() {
        return distime;
    }

    public long getGid() {
        return gid;
    }

    public Good getGood() {
        return good;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getP_type() {
        return p_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getReply() {
        return reply;
    }

    public String getTime() {
        return time;
    }

    @OrderStatus
    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDismid(Object dismid) {
        this.dismid = dismid;
    }

    public void setDistime(String distime) {
        this.distime = distime;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setGood(Good good) {
        this.good = good;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(@OrderStatus int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
