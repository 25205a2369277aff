// Stand-in for the ad SDK's ad loader.
package com.polestar.core.adcore.ad.loader;

public class AdLoader {
    private final String positionId;
    private final StatisticsAdBean bean = new StatisticsAdBean();

    public AdLoader(String positionId, double ecpm) {
        this.positionId = positionId;
        bean.adEcpm = ecpm;
    }

    public String getPositionId() { return positionId; }

    public double getEcpmByProperty() { return bean.adEcpm; }

    public StatisticsAdBean getStatisticsAdBean() { return bean; }

    public static class StatisticsAdBean {
        private double adEcpm;

        public double getAdEcpm() { return adEcpm; }

        public double getAdEcpmReveal() { return adEcpm; }
    }
}
