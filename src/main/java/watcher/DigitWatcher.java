/*
 * Adds one int of shared memory to an otherwise abstract TextWatcher; subclasses read it with
 * lastValue, store it with setLastValue and clear it with reset.
 */
package watcher;

import android.text.TextWatcher;

/**
 * A TextWatcher that remembers the last digit it padded, so that the same lone digit is not padded
 * again. 0 stands for none, as no padded digit is 0.
 */
public abstract class DigitWatcher implements TextWatcher {
    private int lastValue;

    public int lastValue() {
        return lastValue;
    }

    public void setLastValue(int value) {
        lastValue = value;
    }

    public void reset() {
        lastValue = 0;
    }
}
