/*
 * Read-only pair of a numeric id and a subject name, with no setter or constructor that assigns
 * them.
 */
package com.lordator.topup.model;

public class Subject {
    private int id;
    private String subjectName;

    public int getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
