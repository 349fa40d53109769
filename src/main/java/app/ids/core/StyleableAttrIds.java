/*
 * Collects fixed integer attribute ids into seven public arrays, plus small index constants, all
 * set once in the static initializer. Several ids recur across arrays: boxAttrs repeats two
 * entries of frameAttrs, and paddingAttrs starts with the first entry of mainAttrs.
 */
package app.ids.core;

public final class StyleableAttrIds {
    public static final int INDEX_FIRST;
    public static final int INDEX_SECOND;
    public static final int INDEX_THIRD;
    public static final int INDEX_ZERO;
    public static final int INDEX_ONE;
    public static final int[] mainAttrs;
    public static final int[] colorAttrs;
    public static final int[] textAttrs;
    public static final int[] frameAttrs;
    public static final int[] boxAttrs;
    public static final int[] marginAttrs;
    public static final int[] paddingAttrs;

    static {
        // Two index names share each value: INDEX_ZERO and INDEX_FIRST are both 0, INDEX_ONE and
        // INDEX_SECOND both 1, and INDEX_THIRD is 2.
        INDEX_ZERO = 0;
        INDEX_ONE = 1;
        INDEX_FIRST = 0;
        INDEX_SECOND = 1;
        INDEX_THIRD = 2;
        // Every array lists its ids in ascending numeric order, and an index selects the entry at
        // that position, so inserting or reordering entries shifts what existing indexes read.
        mainAttrs = new int[]{
                16843173,
                16843551,
                16844359,
                2130903089,
                2130903618
        };
        colorAttrs = new int[]{
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525
        };
        textAttrs = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130903517,
                2130903526,
                2130903527,
                2130903528,
                2130904211
        };
        frameAttrs = new int[]{
                16842755,
                16842960,
                16842961
        };
        boxAttrs = new int[]{16842755, 16842961};
        marginAttrs = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        paddingAttrs = new int[]{16843173, 16844052};
    }
}
