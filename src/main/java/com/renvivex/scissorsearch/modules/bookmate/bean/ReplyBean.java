package com.renvivex.scissorsearch.modules.bookmate.bean;

/**
 * One reply under a feed comment; the replies are shown by the web page, so no field is read on
 * the Java side.
 */
public class ReplyBean {
}
