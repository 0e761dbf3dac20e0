/*
 * Puts AppState's fields back to fixed values before a test. The given yyyy-MM-dd string becomes
 * endDate and startDate is the real current time. thirdFlag alone of the six flags is true, and
 * the four limits return to 20, 20, 10 and 10.
 */
package com.rb.apps.bengalicalendar;

import com.rb.apps.bengalicalendar.common.AppState;

import java.util.Date;

/** AppState is static and outlives a test: each test starts it again from its first values. */
final class TestState {

    static void reset(String endDate) {
        AppState.endDate = AppState.parseDate(endDate);
        AppState.startDate = new Date();
        AppState.dateChanged = false;
        AppState.firstFlag = false;
        AppState.secondFlag = false;
        AppState.thirdFlag = true;
        AppState.fourthFlag = false;
        AppState.fifthFlag = false;
        AppState.sixthFlag = false;
        AppState.enabled = true;
        AppState.eventCount = 0;
        AppState.resetCounters();
        AppState.currentValue = 0;
        AppState.targetValue = 0;
        AppState.firstLimit = 20;
        AppState.secondLimit = 20;
        AppState.thirdLimit = 10;
        AppState.fourthLimit = 10;
        AppState.title = "";
        AppState.message = "";
    }
}
