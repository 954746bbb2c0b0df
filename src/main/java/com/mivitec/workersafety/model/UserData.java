/*
 * Holds the user's details in public mutable fields that DataMgr fills and saves key by key; an
 * empty password means that none is set.
 */
package com.mivitec.workersafety.model;

public class UserData {
    public String firstName;
    public String lastName;
    public String employerName;
    public String employerPhone;
    public EmergencyContact emergencyContactOne;
    public EmergencyContact emergencyContactTwo;
    public String allergyInfo;
    public String medicalInfo;
    public String otherInfo;
    public String password;
    /**
     * Whether fingerprint unlock was allowed on the password screen.
     */
    public boolean authorizeFinger;

    public UserData(String firstName, String lastName, String employerName, String employerPhone,
                    EmergencyContact emergencyContactOne, EmergencyContact emergencyContactTwo,
                    String allergyInfo, String medicalInfo, String otherInfo, String password,
                    boolean authorizeFinger) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.employerName = employerName;
        this.employerPhone = employerPhone;
        this.emergencyContactOne = emergencyContactOne;
        this.emergencyContactTwo = emergencyContactTwo;
        this.allergyInfo = allergyInfo;
        this.medicalInfo = medicalInfo;
        this.otherInfo = otherInfo;
        this.password = password;
        this.authorizeFinger = authorizeFinger;
    }

    public String getFullName() {
        // Joins the two names with one space, so Jane and Doe give Jane Doe; a null part prints as
        // null.
        return firstName + " " + lastName;
    }
}
