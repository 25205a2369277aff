/*
 * Serializable chat row with an id, a type, a loading flag, answer text, an avatar URL, an
 * optional image path, and a play status that has a setter only.
 */
package com.wd.aicht.bean;

import java.io.Serializable;

public class ChatContentBean implements Serializable {
    private String id;
    /**
     * ChatActivity sets 3 on rows it adds for a picked image.
     */
    private int chatType;
    private boolean loading;
    /**
     * ChatActivity writes the answer into the row once the reply arrives.
     */
    private String answer;
    private String headUrl;
    /**
     * For picked-image rows, holds the content URI as a string.
     */
    private String imagePath;
    private int playStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public boolean isLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setPlayStatus(int playStatus) { this.playStatus = playStatus; }
}
