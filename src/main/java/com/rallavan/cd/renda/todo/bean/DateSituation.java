/*
 * Holds one day entry as two strings, day and hastodo, with plain getters and setters and no
 * checks.
 */
package com.rallavan.cd.renda.todo.bean;

public class DateSituation {
    private String day;
    private String hastodo;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHastodo() {
        return hastodo;
    }

    public void setHastodo(String hastodo) {
        this.hastodo = hastodo;
    }
}
