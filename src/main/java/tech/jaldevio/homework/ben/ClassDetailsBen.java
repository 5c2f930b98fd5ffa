/*
 * Carries one entry of the list that classDetailsCheck returns. It has six string fields, each
 * with a plain getter and setter. Nothing is validated, so any setter accepts null or any text,
 * and a field that is never set stays null.
 */
package tech.jaldevio.homework.ben;

/**
 * Current in CurrentclassBen has four of these fields, lacking group_password and teacher_name, so
 * values copied between the two types lose those fields.
 */
public class ClassDetailsBen {
    private String group_name;
    private String group_account;
    private String group_password;
    private String institution_name;
    private String teacher_name;
    private String label;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_account() {
        return group_account;
    }

    public void setGroup_account(String group_account) {
        this.group_account = group_account;
    }

    public String getGroup_password() {
        return group_password;
    }

    public void setGroup_password(String group_password) {
        this.group_password = group_password;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
