package com.renvivex.scissorsearch.modules.bookmate.bean;

/**
 * One post of the bookmate feed as the feed contract names it; the feed itself is drawn by the
 * web page, so no field is read on the Java side.
 */
public class BookmateItemBean {
}
