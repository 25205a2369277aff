/*
 * Serializable model of an assistant role, shown in lists and passed to the chat screen as an
 * intent extra, with a nested detail object. Fields are plain, with getters and setters and no
 * validation. Unset values are Java's defaults: 0, false and null.
 */
package com.wd.aicht.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private int id;
    private String title;
    private String headUrl;
    private String question;
    private String firstSentence;
    private int voice;
    private int itemType;
    /**
     * Kotlin reads this as isUserCustom through the isUserCustom() getter; the setter is
     * setUserCustom, without the is prefix.
     */
    private boolean isUserCustom;
    /**
     * Null until set; nothing in this class creates it.
     */
    private RoleInfoBean roleInfoBean;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getFirstSentence() { return firstSentence; }
    public void setFirstSentence(String firstSentence) { this.firstSentence = firstSentence; }
    public int getVoice() { return voice; }
    public void setVoice(int voice) { this.voice = voice; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public boolean isUserCustom() { return isUserCustom; }
    public void setUserCustom(boolean userCustom) { isUserCustom = userCustom; }
    public RoleInfoBean getRoleInfoBean() { return roleInfoBean; }
    public void setRoleInfoBean(RoleInfoBean roleInfoBean) { this.roleInfoBean = roleInfoBean; }

    /**
     * A non-static inner class: each instance holds its outer CategoryBean, needs one to be
     * created, and Java serialization writes that outer object as well.
     */
    public class RoleInfoBean implements Serializable {
        private int id;
        private String headerUrl;
        private String relative;
        private String experience;
        private int voice;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getHeaderUrl() { return headerUrl; }
        public void setHeaderUrl(String headerUrl) { this.headerUrl = headerUrl; }
        public String getRelative() { return relative; }
        public void setRelative(String relative) { this.relative = relative; }
        public String getExperience() { return experience; }
        public void setExperience(String experience) { this.experience = experience; }
        public int getVoice() { return voice; }
        public void setVoice(int voice) { this.voice = voice; }
    }
}
