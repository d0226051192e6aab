package com.evvara.yola.banner;

import org.litepal.crud.LitePalSupport;

/**
 * A banner of the hospital pages, cached through LitePal: its picture, title and where it leads (type url or minprogram).
 */
public class BannerModle extends LitePalSupport {
	private int id;
	private String imgUrl;
	private String type;
	private String link;
	private String title;

	public void setId(int id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
