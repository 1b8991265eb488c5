/*
 * Holds one item with chn_name, value, unit, status, suggest and yiyi strings. LaboratoryBean
 * nests a list of these items. Every field except status has a setter, so status cannot be changed
 * through this class.
 */
package com.melbemex.aitangyi.bean;

public class LaborFour {
    private String chn_name;
    /**
     * Kept as text, so numeric comparison needs parsing first.
     */
    private String value;
    private String unit;
    private String status;
    private String suggest;
    private String yiyi;

    public String getChn_name() {
        return chn_name;
    }

    public void setChn_name(String chn_name) {
        this.chn_name = chn_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getYiyi() {
        return yiyi;
    }

    public void setYiyi(String yiyi) {
        this.yiyi = yiyi;
    }
}
