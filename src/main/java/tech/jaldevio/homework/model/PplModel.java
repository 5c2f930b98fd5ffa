/*
 * Entity with a single String field, ppl, which PplModelDao stores as the table's primary key.
 */
package tech.jaldevio.homework.model;

public class PplModel {
    private String ppl;

    public PplModel(String ppl){
        this.ppl = ppl;
    }

    public PplModel() {
    }

    public String getPpl() {
        return ppl;
    }

    public void setPpl(String ppl) {
        this.ppl = ppl;
    }
}
