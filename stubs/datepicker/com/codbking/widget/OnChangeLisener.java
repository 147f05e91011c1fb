// Stand-in for the DatePickDialog library (not the real library): called whenever the chosen date changes.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
