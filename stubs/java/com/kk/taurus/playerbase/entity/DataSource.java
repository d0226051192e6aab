// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.entity;

/** What to play: a URL or a file in the app's assets. */
public class DataSource {

    private String data;
    private String assetsPath;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }
}
