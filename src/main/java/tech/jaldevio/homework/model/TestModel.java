/*
 * Entity with one nullable Long id; TestModelDao sets it to the row id after insert.
 */
package tech.jaldevio.homework.model;

public class TestModel {
    private Long id;

    public TestModel(Long id) {
        this.id = id;
    }

    public TestModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
