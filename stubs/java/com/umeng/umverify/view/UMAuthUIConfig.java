// Stand-in for Umeng one-tap sign-in com.umeng.umverify (not served by any registry): only the members this app calls.
package com.umeng.umverify.view;

/** Looks of the sign-in page: texts, sizes (dp), offsets (dp), colours and image paths. */
public class UMAuthUIConfig {

    /**
     * These settings are only stored here: nothing in this stub reads them or draws a sign-in
     * page, unlike Umeng's one-tap sign-in, which applies them to the authorization page it shows.
     */
    private boolean lightColor;
    private boolean navHidden;
    private String logoImgPath;
    private int logBtnTextSize;
    private int logBtnHeight;
    private int logoHeight;
    private int logoWidth;
    private String logBtnText;
    private String logBtnBackgroundPath;
    private int sloganTextSize;
    private String switchAccText;
    private int protocolGravity;
    private int appPrivacyBaseColor;
    private int appPrivacyColor;
    private int privacyTextSize;
    private String checkedImgPath;
    private String uncheckedImgPath;
    private int checkBoxWidth;
    private int checkBoxHeight;
    private String appPrivacyOneName;
    private String appPrivacyOneUrl;
    private String appPrivacyTwoName;
    private String appPrivacyTwoUrl;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;
    private int logoOffsetY;
    private int sloganOffsetY;
    private int numFieldOffsetY;
    private int logBtnOffsetY;
    private int switchOffsetY;

    private UMAuthUIConfig() {
    }

    public static class Builder {

        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setLightColor(boolean lightColor) {
            config.lightColor = lightColor;
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            config.navHidden = navHidden;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            config.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            config.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            config.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            config.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            config.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            config.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            config.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            config.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            config.switchAccText = switchAccText;
            return this;
        }

        public Builder setProtocolGravity(int protocolGravity) {
            config.protocolGravity = protocolGravity;
            return this;
        }

        public Builder setAppPrivacyColor(int appPrivacyBaseColor, int appPrivacyColor) {
            config.appPrivacyBaseColor = appPrivacyBaseColor;
            config.appPrivacyColor = appPrivacyColor;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            config.checkedImgPath = checkedImgPath;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            config.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public Builder setCheckBoxWidth(int checkBoxWidth) {
            config.checkBoxWidth = checkBoxWidth;
            return this;
        }

        public Builder setCheckBoxHeight(int checkBoxHeight) {
            config.checkBoxHeight = checkBoxHeight;
            return this;
        }

        public Builder setAppPrivacyOne(String appPrivacyOneName, String appPrivacyOneUrl) {
            config.appPrivacyOneName = appPrivacyOneName;
            config.appPrivacyOneUrl = appPrivacyOneUrl;
            return this;
        }

        public Builder setAppPrivacyTwo(String appPrivacyTwoName, String appPrivacyTwoUrl) {
            config.appPrivacyTwoName = appPrivacyTwoName;
            config.appPrivacyTwoUrl = appPrivacyTwoUrl;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            config.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            config.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            config.logoOffsetY = logoOffsetY;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            config.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            config.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            config.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public Builder setSwitchOffsetY(int switchOffsetY) {
            config.switchOffsetY = switchOffsetY;
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
