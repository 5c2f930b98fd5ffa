/*
 * Models the currentclassCheck reply: one current class and a list of classes, both built from the
 * inner Current type. Either may be null if never set.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

public class CurrentclassBen {
    private Current current;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getClasslist.
     */
    private List<Current> classlist;

    public Current getCurrent() {
        return current;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public List<Current> getClasslist() {
        return classlist;
    }

    public void setClasslist(List<Current> classlist) {
        this.classlist = classlist;
    }

    /**
     * Current is a non-static inner class, so creating one directly takes an enclosing instance,
     * as in outer.new Current(). Its four strings match ClassDetailsBen's fields minus
     * group_password and teacher_name.
     */
    public class Current{
        private String group_name;
        private String group_account;
        private String institution_name;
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

        public String getInstitution_name() {
            return institution_name;
        }

        public void setInstitution_name(String institution_name) {
            this.institution_name = institution_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

}
