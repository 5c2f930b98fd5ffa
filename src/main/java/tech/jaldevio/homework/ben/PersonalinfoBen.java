/*
 * Four read-only strings for a profile: avatar, two names and account; with no setters, each stays
 * null until the field is filled.
 */
package tech.jaldevio.homework.ben;

/**
 * Reply of personalinfoCheck.
 */
public class PersonalinfoBen {
    private String avatar;
    private String cname;
    private String ename;
    private String account;

    public String getAvatar() {
        return avatar;
    }

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public String getAccount() {
        return account;
    }
}
