/*
 * Carries a named group of ad configuration entries, each a type, sub-type and code triple held in
 * the inner AdModel class.
 */
package com.android.app.quanmama.bean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**我的推广广告模版
 */
public class DsAdModel extends BaseModle {

    private LinkedList<AdModel> adconfig;
    private String name;

    /**
     * The field is a LinkedList but is returned as a List, while the setter still requires a
     * LinkedList; the stored list itself is returned, so changes to it change this model.
     */
    public List<AdModel> getAdconfig() {
        return adconfig;
    }

    public String getName() {
        return name;
    }

    public void setAdconfig(LinkedList<AdModel> adconfig) {
        this.adconfig = adconfig;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * As a non-static inner class, each AdModel instance is bound to an enclosing DsAdModel
     * instance and cannot be created without one.
     */
    public class AdModel implements Serializable {

        private String code;
        private String sub_type;
        private String type;
        public String getCode() {
            return code;
        }
        public String getSub_type() {
            return sub_type;
        }
        public String getType() {
            return type;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }
        public void setType(String type) {
            this.type = type;
        }


    }
}
