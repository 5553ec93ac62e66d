/*
 * A data holder for one area group: its name, a head count kept as text, and the list of delegates
 * in that area. RepresentativeAdapter reads all three to build one group row.
 */
package com.rallavan.cd.renda.renda_representative.bean;

import java.util.List;

public class AreaName {

    private String areaname ;
    private String people ;
    private List<Delegation> delenames ;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }



    public List<Delegation> getDelenames() {
        return delenames;
    }

    public void setDelenames(List<Delegation> delname) {
        this.delenames = delname;
    }

}
