package com.evvara.yola.model;

/**
 * One entry of the hospital screens' action grid (app/actionall): an icon and a name; a tap goes
 * where its type and link say.
 */
public class ActionModle {
    private String type;
    private String img;
    private int action_id;
    private String link;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
