/*
 * Title, description, image and link for one share, as public Strings.
 */
package com.evvara.yola.model;

/**
 * H5分享类
 */

public class WebShareModel {
    public String title;
    public String desc;
    public String image;
    public String link;
}
