package com.gartevia.onscreentranslator.vo;

import java.util.List;

/**
 * Holds the list of feeds.
 */
public class RssSource {
    public List<RssFeed> rssFeedList;
}
