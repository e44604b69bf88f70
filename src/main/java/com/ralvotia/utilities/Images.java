/*
 * Holds one URL string; Constants.paths collects a list of these.
 */
package com.ralvotia.utilities;

public class Images {
    private String Url;

    public String getUrl() {
        return this.Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
