/*
 * Plain bean for one organisation entry in the address book. It holds an id, a code and a name,
 * plus a list of child entries.
 */
package com.rallavan.cd.renda.addressbook.bean;

import java.util.ArrayList;
import java.util.List;

public class AddressBook {
    private String organizeid;
    private String organizecd;
    private String organizenm;
    public List<ChildAddressBook> getChildAddressBookList() {
        return childAddressBookList;
    }

    public void setChildAddressBookList(List<ChildAddressBook> childAddressBookList) {
        this.childAddressBookList = childAddressBookList;
    }

    /**
     * Starts as an empty ArrayList, so the getter returns a list rather than null until the setter
     * replaces it. The setter stores whatever reference it is given, null included.
     */
    private List<ChildAddressBook> childAddressBookList = new ArrayList<>();

    public String getOrganizeid() {
        return organizeid;
    }

    public void setOrganizeid(String organizeid) {
        this.organizeid = organizeid;
    }

    public String getOrganizecd() {
        return organizecd;
    }

    public void setOrganizecd(String organizecd) {
        this.organizecd = organizecd;
    }

    public String getOrganizenm() {
        return organizenm;
    }

    public void setOrganizenm(String organizenm) {
        this.organizenm = organizenm;
    }


}
