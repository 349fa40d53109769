/*
 * A single callback that carries the chosen format code as an int.
 */
package listeners;

/**
 * Told the date format picked on the intro's date page: 1 is dd/MM/yyyy, 2 is MM/dd/yyyy.
 */
public interface DateFormatListener {
    void onDateFormatSelected(int format);
}
