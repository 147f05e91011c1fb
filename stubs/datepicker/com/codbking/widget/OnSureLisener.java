// Stand-in for the DatePickDialog library (not the real library): called when the user confirms a date.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
