package com.evvara.yola.model;

/**
 * The article the old news page shows (activity/NewsActivity), as news/html gives it; its share reads it.
 */
public class NewsModle {
    private int news_id;
    private String title;
    private String desc;
    private String img;

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
