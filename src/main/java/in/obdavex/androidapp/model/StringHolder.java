/*
 * Wraps one string passed to the constructor and returned by getValue.
 */
package in.obdavex.androidapp.model;

public class StringHolder {

    String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
