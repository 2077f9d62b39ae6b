/*
 * Holds the content for sharing one product: commission figures and rule texts, a logo,
 * copywriting tips and info, taokouling_info, the product title and a list of images. Fields are
 * filled either by setters after the empty constructor, or all but the two copywriting fields at
 * once through the long constructor. No value is checked or converted.
 */
package com.android.app.quanmama.bean;

import java.util.List;

public class TaokeShareModle extends BaseModle {

    private String commission_rule_name;
    private String commission_rule_title;
    private String commission_rule_text;
    private String commission_logo;
    private String commission_text;
    /**
     * Not set by the long constructor, so only setCopywriting_tips fills it.
     */
    private String copywriting_tips;
    private String copywriting_info;
    private String taokouling_info;
    private String commission;
    private String product_title;
    /**
     * The only non-string field. It stays null until set, so readers must allow for null as well
     * as an empty list.
     */
    private List<String> product_image;

    /**
     * Leaves every field null for filling through setters.
     */
    public TaokeShareModle() {
    }

    public String getCommission() {
        return commission;
    }

    public String getCommission_logo() {
        return commission_logo;
    }

    public String getCommission_rule_name() {
        return commission_rule_name;
    }

    public String getCommission_rule_text() {
        return commission_rule_text;
    }

    public String getCommission_rule_title() {
        return commission_rule_title;
    }

    public String getCommission_text() {
        return commission_text;
    }

    public String getCopywriting_info() {
        return copywriting_info;
    }

    public String getCopywriting_tips() {
        return copywriting_tips;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model.
     */
    public List<String> getProduct_image() {
        return product_image;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getTaokouling_info() {
        return taokouling_info;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommission_logo(String commission_logo) {
        this.commission_logo = commission_logo;
    }

    public void setCommission_rule_name(String commission_rule_name) {
        this.commission_rule_name = commission_rule_name;
    }

    public void setCommission_rule_text(String commission_rule_text) {
        this.commission_rule_text = commission_rule_text;
    }

    public void setCommission_rule_title(String commission_rule_title) {
        this.commission_rule_title = commission_rule_title;
    }

    public void setCommission_text(String commission_text) {
        this.commission_text = commission_text;
    }

    public void setCopywriting_info(String copywriting_info) {
        this.copywriting_info = copywriting_info;
    }

    public void setCopywriting_tips(String copywriting_tips) {
        this.copywriting_tips = copywriting_tips;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to it show up here.
     */
    public void setProduct_image(List<String> product_image) {
        this.product_image = product_image;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setTaokouling_info(String taokouling_info) {
        this.taokouling_info = taokouling_info;
    }

    /**
     * Parameter order differs from field order, starting with logo, text and commission. Because
     * all but the last parameter are strings, a swapped pair compiles and lands in the wrong
     * field. copywriting_tips and copywriting_info stay null.
     */
    public TaokeShareModle(String commission_logo, String commission_text, String commission,
                           String commission_rule_text, String commission_rule_name, String commission_rule_title,
                           String product_title, String taokouling_info, List<String> product_image) {
        this.commission_logo = commission_logo;
        this.commission_text = commission_text;
        this.commission = commission;
        this.commission_rule_text = commission_rule_text;
        this.commission_rule_name = commission_rule_name;
        this.commission_rule_title = commission_rule_title;
        this.product_title = product_title;
        this.taokouling_info = taokouling_info;
        this.product_image = product_image;
    }
}
