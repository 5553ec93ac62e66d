package com.rallavan.cd.renda.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    @Test
    public void dateRulesThatScreensRestOn() {
        // the resumption form compares an unpadded y-M-d date with today
        assertTrue(DateUtils.isAAfterB("2026-12-11", "2026-12-10"));
        // the unpadded 2027-1-5 still compares as a later date than December.
        assertTrue(DateUtils.isAAfterB("2027-1-5", "2026-12-10"));
        // the comparison is strict, so the same day is not after itself.
        assertFalse(DateUtils.isAAfterB("2026-12-10", "2026-12-10"));
        // a car application's end must come after its start
        assertTrue(DateUtils.isDateAfterOther("2026-12-10 10:00:00", "2026-12-10 10:00:00"));
        assertTrue(DateUtils.isDateAfterOther("2026-12-10 11:00:00", "2026-12-10 10:00:00"));
        assertFalse(DateUtils.isDateAfterOther("2026-12-10 09:00:00", "2026-12-10 10:00:00"));
        // day steps cross months and years
        assertEquals("2026-11-30 08:00:00", DateUtils.getDateBefore("2026-12-01 08:00:00", 1));
        assertEquals("2027-01-03 08:00:00", DateUtils.getDateAfter("2026-12-30 08:00:00", 4));
        assertEquals("2024-03-01", DateUtils.getOneAfter("2024-02-29"));
        // last day of a month, leap years included
        assertEquals("2024-02-29", DateUtils.getLastDayOfMonth(2024, 2));
        assertEquals("2026-02-28", DateUtils.getLastDayOfMonth(2026, 2));
        // substring(8, 10) is the day in yyyy-MM-dd.
        assertEquals("31", DateUtils.getLastDayOfMonth(2026, 12).substring(8, 10));
    }
}
