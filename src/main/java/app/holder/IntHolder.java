/*
 * Mutable int box; the package-private field starts at 0.
 */
package app.holder;

public class IntHolder {
    int value;
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
