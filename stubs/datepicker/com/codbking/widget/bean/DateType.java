// Stand-in for the DatePickDialog library (not the real library): which parts of a date the dialog asks for.
package com.codbking.widget.bean;

public enum DateType {
    /** Date and time. */
    TYPE_ALL,
    /** Date only. */
    TYPE_YMD,
    /** Time only. */
    TYPE_HM
}
