// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.citywheel;

/** How the province, city and district wheels look and which area they start on (the library's defaults). */
public class CityConfig {

    public static final int NONE = -1111;

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private int visibleItems = 5;
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private boolean districtCyclic = true;
    private boolean drawShadows = true;
    private String lineColor = "#C7C7C7";
    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private int customItemLayout = NONE;
    private int customItemTextViewId = NONE;
    private boolean showGAT;

    public int getVisibleItems() {
        return visibleItems;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public String getLineColor() {
        return lineColor;
    }

    /**
     * The line height is fixed at 3 in this stub, while the library's builder can set it.
     */
    public int getLineHeigh() {
        return 3;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    /**
     * This stub always starts on these same three names, while the library's builder can set the
     * starting province, city and district.
     */
    public String getDefaultProvinceName() {
        return "浙江";
    }

    public String getDefaultCityName() {
        return "杭州";
    }

    public String getDefaultDistrict() {
        return "滨江区";
    }

    public static class Builder {

        private final CityConfig config = new CityConfig();

        /** The title of the library's own pop-up picker, which this app does not open. */
        public Builder title(String title) {
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            config.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineColor(String lineColor) {
            config.lineColor = lineColor;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            config.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            config.customItemTextViewId = id;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            config.showGAT = showGAT;
            return this;
        }

        /**
         * This stub hands back its one config, so later builder calls still change it; the library
         * builds a new CityConfig from the builder.
         */
        public CityConfig build() {
            return config;
        }
    }
}
