/*
 * Serializable history entry: a question, its content and a list of painting URLs. It also has a
 * selection flag and a picture count, which select-all sets to the full count and cancel-all
 * resets.
 */
package com.wd.aicht.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryBean implements Serializable {
    private String id;
    private String question;
    private String content;
    /**
     * Boxed and starts as false, so it is non-null at first, but the setter accepts null.
     */
    private Boolean isSelected = false;
    private int picIndex;
    private List<String> paintUrlsList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Boolean isSelected() { return isSelected; }
    public void setSelected(Boolean selected) { isSelected = selected; }
    public int getPicIndex() { return picIndex; }
    public void setPicIndex(int picIndex) { this.picIndex = picIndex; }
    public List<String> getPaintUrlsList() { return paintUrlsList; }
    public void setPaintUrlsList(List<String> paintUrlsList) { this.paintUrlsList = paintUrlsList; }

    /**
     * Sets picIndex to the number of URLs, or 0 for a null list; four URLs give 4.
     */
    public void selectedAll() { picIndex = paintUrlsList == null ? 0 : paintUrlsList.size(); }
    /**
     * Back to 0, the same value selectedAll gives for a null list.
     */
    public void selectedCancelAll() { picIndex = 0; }
}
