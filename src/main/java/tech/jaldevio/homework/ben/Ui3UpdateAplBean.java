/*
 * Holds the two strings, apl and ad, that the updateApl call returns, each with a plain getter and
 * setter.
 */
package tech.jaldevio.homework.ben;

public class Ui3UpdateAplBean {
    private String apl;
    private String ad;

    public String getApl() {
        return apl;
    }

    public void setApl(String apl) {
        this.apl = apl;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }
}
