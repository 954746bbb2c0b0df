/*
 * A name and phone pair; DataMgr stores each part under its own key.
 */
package com.mivitec.workersafety.model;

public class EmergencyContact {
    public String name;
    public String phone;

    public EmergencyContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
