/*
 * Entity that StudentInformationModelDao stores as one row: six strings, with id as the text
 * primary key and the rest as nullable columns. The DAO builds it through the six-argument
 * constructor and refreshes it through the setters.
 */
package tech.jaldevio.homework.model;

/**
 * A remembered student account; the account is used as id.
 */
public class StudentInformationModel {
    /**
     * Must be set before an insert, because the ID column is NOT NULL.
     */
    private String id;
    private String account;
    private String app_personal_label;
    private String ename;
    private String name;
    private String head_pic;

    /**
     * Parameters follow column order 0 to 5, the order in which the DAO's readEntity passes cursor
     * values, so reordering them here means reordering them there.
     */
    public StudentInformationModel(String id, String account, String app_personal_label, String ename,
                                   String name, String head_pic) {
        this.id = id;
        this.account = account;
        this.app_personal_label = app_personal_label;
        this.ename = ename;
        this.name = name;
        this.head_pic = head_pic;
    }

    public StudentInformationModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getApp_personal_label() {
        return app_personal_label;
    }

    public void setApp_personal_label(String app_personal_label) {
        this.app_personal_label = app_personal_label;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }
}
