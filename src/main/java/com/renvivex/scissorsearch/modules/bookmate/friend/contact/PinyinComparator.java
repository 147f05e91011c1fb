/*
 * Orders contact rows by their letter string. Equal letters tie, '@' sorts before everything and
 * '#' after, e.g. '#' against 'A' gives 1; all other letters compare alphabetically.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import java.util.Comparator;

public class PinyinComparator implements Comparator<JianshouContactBean> {

	public int compare(JianshouContactBean o1, JianshouContactBean o2) {
		if (o1.getLetters().equals(o2.getLetters())) {
			return 0;
		} else if (o1.getLetters().equals("@")
				|| o2.getLetters().equals("#")) {
			return -1;
		} else if (o1.getLetters().equals("#")
				|| o2.getLetters().equals("@")) {
			return 1;
		} else {
			return o1.getLetters().compareTo(o2.getLetters());
		}
	}

}
