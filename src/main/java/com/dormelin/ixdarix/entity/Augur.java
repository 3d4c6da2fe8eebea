/*
 * Holds one augur's profile as parsed from JSON, read through getters. There is no constructor,
 * and setFan is the only setter, so values come from the parser. Apart from fan, they stay as
 * parsed.
 */
package com.dormelin.ixdarix.entity;

/**
 *  占师信息
 */
public class Augur {

    /**
     * The card, price, single and double fields are plain strings copied from the response.
     * Nothing here parses or checks them, so whatever reads them must handle null or non-numeric
     * text.
     */
    private String card13;
    private String card45;
    private String card67;
    private String card89;
    private String card9;
    private String certification;
    private String diceprice;
    private String double_ast1;
    private String double_ast2;
    private String double_ast3;
    private String double_ast4;
    private String double_ast5;
    /**
     * fan is the only field with a setter, so callers can change it in place without parsing the
     * whole object again.
     */
    private int fan;
    private long id;
    private String labeprice;
    private String name;
    private int recself;
    private String single_ast1;
    private String single_ast2;
    private String single_ast3;
    private String single_ast4;
    private String single_ast5;
    private int astrodice;
    private int astrolabe;
    private int tarot;
    private int rank;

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

    public int getFan() {
        return fan;
    }

    public long getId() {
        return id;
    }

    public String getLabeprice() {
        return labeprice;
    }

    public String getName() {
        return name;
    }

    public int getRecself() {
        return recself;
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

    /**
     * The setter only changes this local object. Nothing here sends the new count anywhere.
     */
    public void setFan(int fan) {
        this.fan = fan;
    }
}
