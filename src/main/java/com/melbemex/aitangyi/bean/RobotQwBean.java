/*
 * Describes one chat row for RobotFragment and also receives the parsed robot reply, so one type
 * serves both local rows and server answers. Local rows are built through the setters. page and
 * plantype have getters only, so they stay null and 0 on local rows and hold other values only
 * when parsing fills them.
 */
package com.melbemex.aitangyi.bean;

public class RobotQwBean {
    /**
     * RobotFragment overwrites whatever parsing put here, choosing 3 or 2 from plantype.
     */
    private int rqtype;
    private String dietplan;
    private String sportsplan;
    private String drugplan;
    private String chatcontent;
    private String userhead;
    private String page;
    private int plantype;

    public int getRqtype() {
        return rqtype;
    }

    public void setRqtype(int rqtype) {
        this.rqtype = rqtype;
    }

    public String getDietplan() {
        return dietplan;
    }

    public void setDietplan(String dietplan) {
        this.dietplan = dietplan;
    }

    public String getSportsplan() {
        return sportsplan;
    }

    public void setSportsplan(String sportsplan) {
        this.sportsplan = sportsplan;
    }

    public String getDrugplan() {
        return drugplan;
    }

    public void setDrugplan(String drugplan) {
        this.drugplan = drugplan;
    }

    public String getChatcontent() {
        return chatcontent;
    }

    public void setChatcontent(String chatcontent) {
        this.chatcontent = chatcontent;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getPage() {
        return page;
    }

    public int getPlantype() {
        return plantype;
    }
}
