/*
 * Upload result that carries only the stored image's URL.
 */
package com.wd.aicht.bean;

public class UploadFileResultBean {
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
