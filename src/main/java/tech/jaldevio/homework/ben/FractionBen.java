package tech.jaldevio.homework.ben;

/**
 * Reply of getFinish: the homework's score.
 */
public class FractionBen {
    private String score;

    public String getScore() {
        return score;
    }
}
