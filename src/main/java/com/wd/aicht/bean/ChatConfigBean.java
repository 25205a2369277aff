/*
 * Serializable global configuration from the server: agreement and service URLs, feature switches,
 * painting point costs, free-paint count and update details. HomeModel sets one instance into
 * GlobalConfig and stores the two agreement URLs on their own. GlobalConfig reads the switches and
 * numbers here with null-safe defaults.
 */
package com.wd.aicht.bean;

import java.io.Serializable;

public class ChatConfigBean implements Serializable {
    /**
     * Boxed, so unlike the primitive switches it can be null; unboxing a null Boolean throws.
     */
    private Boolean huaWeiDisclaimer;
    private String vipExplainUrl, userAgreementUrl, privacyUrl, serviceUrl, feedbackUrl;
    /**
     * Default to false; GlobalConfig turns them into plain booleans that are false whenever no
     * config is loaded.
     */
    private boolean showSubscribe, showIntegralEntrance, payIntegralPermission;
    /**
     * Default to 0, and GlobalConfig also returns 0 with no config loaded; free paint times count
     * as available only when above 0.
     */
    private int aiPaintAccountIntegral, drawSameExpendIntegral, aiPaintFreeTimes;
    /**
     * Null until set; UpdateBean carries package, download URL and version.
     */
    private UpdateBean update;

    public Boolean getHuaWeiDisclaimer() { return huaWeiDisclaimer; }
    public void setHuaWeiDisclaimer(Boolean huaWeiDisclaimer) { this.huaWeiDisclaimer = huaWeiDisclaimer; }
    public String getVipExplainUrl() { return vipExplainUrl; }
    public void setVipExplainUrl(String vipExplainUrl) { this.vipExplainUrl = vipExplainUrl; }
    public String getUserAgreementUrl() { return userAgreementUrl; }
    public void setUserAgreementUrl(String userAgreementUrl) { this.userAgreementUrl = userAgreementUrl; }
    public String getPrivacyUrl() { return privacyUrl; }
    public void setPrivacyUrl(String privacyUrl) { this.privacyUrl = privacyUrl; }
    public String getServiceUrl() { return serviceUrl; }
    public void setServiceUrl(String serviceUrl) { this.serviceUrl = serviceUrl; }
    public String getFeedbackUrl() { return feedbackUrl; }
    public void setFeedbackUrl(String feedbackUrl) { this.feedbackUrl = feedbackUrl; }
    public boolean isShowSubscribe() { return showSubscribe; }
    public void setShowSubscribe(boolean showSubscribe) { this.showSubscribe = showSubscribe; }
    public boolean isShowIntegralEntrance() { return showIntegralEntrance; }
    public void setShowIntegralEntrance(boolean showIntegralEntrance) { this.showIntegralEntrance = showIntegralEntrance; }
    public boolean isPayIntegralPermission() { return payIntegralPermission; }
    public void setPayIntegralPermission(boolean payIntegralPermission) { this.payIntegralPermission = payIntegralPermission; }
    public int getAiPaintAccountIntegral() { return aiPaintAccountIntegral; }
    public void setAiPaintAccountIntegral(int aiPaintAccountIntegral) { this.aiPaintAccountIntegral = aiPaintAccountIntegral; }
    public int getDrawSameExpendIntegral() { return drawSameExpendIntegral; }
    public void setDrawSameExpendIntegral(int drawSameExpendIntegral) { this.drawSameExpendIntegral = drawSameExpendIntegral; }
    public int getAiPaintFreeTimes() { return aiPaintFreeTimes; }
    public void setAiPaintFreeTimes(int aiPaintFreeTimes) { this.aiPaintFreeTimes = aiPaintFreeTimes; }
    public UpdateBean getUpdate() { return update; }
    public void setUpdate(UpdateBean update) { this.update = update; }
}
