// Stand-in for the calendar range picker's DayTimeEntity (com.rich.library): one picked day; month is zero-based.
package com.rich.library;

public class DayTimeEntity {
    public int day;
    public int month;
    public int year;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }
}
