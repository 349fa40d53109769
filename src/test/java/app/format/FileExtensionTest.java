/*
 * Pins both string forms of FileExtension: toString is the dotted suffix, and tempName puts
 * ".temp" before it.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileExtensionTest {

    @Test
    public void tempNamePrefixesTheExtension() {
        assertEquals(".temp.json", FileExtension.JSON.tempName());
        assertEquals(".temp.zip", FileExtension.ZIP.tempName());
        assertEquals(".zip", FileExtension.ZIP.toString());
    }
}
