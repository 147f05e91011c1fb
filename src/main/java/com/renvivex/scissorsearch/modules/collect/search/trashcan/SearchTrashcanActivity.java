/*
 * Declares an empty class with no members and no superclass beyond Object.
 */
package com.renvivex.scissorsearch.modules.collect.search.trashcan;

public class SearchTrashcanActivity {
}
