/*
 * Sorts DriverList entries by the first character of the string that
 * PingYinUtil.converterToFirstSpell returns for each driver name, so drivers with the same initial
 * group together. A null entry, a null name or a name shorter than two characters gets an empty
 * key, which sorts before every non-empty key.
 */
package com.rallavan.cd.renda.car_state.view;

import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        DriverList o1 = (DriverList) o;
        DriverList t2 = (DriverList) t1;

        String str = "";
        String str2 = "";


        if (o1 != null) {
            if (o1.getDrivername() != null && o1.getDrivername().length()>1) {
                str = PingYinUtil.converterToFirstSpell(o1.getDrivername()).substring(0, 1);
            }
        }
        if (t2 != null) {
            if (t2.getDrivername() != null&&t2.getDrivername().length()>1) {
                str2 = PingYinUtil.converterToFirstSpell(t2.getDrivername()).substring(0, 1);
            }
        }
        return str.compareTo(str2);
    }

}
