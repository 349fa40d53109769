/*
 * Holds fixed data only: int constants whose values lie between 0 and 71, and int arrays of ids,
 * each of which lists its entries in ascending order. No method links a constant to an array. Any
 * pairing, such as reading idTable1[indexValue1], is made by the code that reads these fields. The
 * int constants are compile-time constants that javac copies into each class that reads them. The
 * arrays are single objects built once during class initialisation and reached through the static
 * fields afterwards. Nothing in this class changes a value after that initialisation.
 */
package app.resources;

/**
 * Attribute index constants and styleable attribute id tables.
 */
public final class ResourceIds {
    /**
     * A static final int with a literal initialiser is a compile-time constant, so a new value
     * here reaches other classes only when they are recompiled; a class compiled earlier keeps the
     * old number. Used as an array position, 13 selects the fourteenth entry. The array must
     * therefore hold at least 14 entries, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static final int indexValue1 = 13;
   
    /**
     * Values repeat across constants: this one, indexValue5, indexValue16, indexValue25 and many
     * later ones all hold 0, so a number alone never shows which constant produced it.
     */
    public static final int indexValue2 = 0;
   
    public static final int indexValue3 = 10;
   
    public static final int indexValue4 = 6;
   
    /**
     * Because this shares the value 0 with indexValue2, a switch statement cannot use both as case
     * labels; javac rejects duplicate case values even when the names differ.
     */
    public static final int indexValue5 = 0;
   
    /**
     * Here the value 36 starts a run that rises by one at each later step: 37 in indexValue12, 38
     * in indexValue18, 39 in indexValue23, and so on up to 59 in indexValue142. Nothing derives
     * one constant from another, so renumbering one member of the run leaves the rest unchanged.
     */
    public static final int indexValue6 = 36;
   
    public static final int indexValue7 = 14;
   
    /**
     * Holding 1, this is a valid position only in an array of at least two entries; one-entry
     * arrays such as idTable2 and idTable3 accept only position 0.
     */
    public static final int indexValue8 = 1;
   
    public static final int indexValue9 = 11;
   
    public static final int indexValue10 = 7;
   
    public static final int indexValue11 = 1;
   
    public static final int indexValue12 = 37;
   
    public static final int indexValue13 = 15;
   
    public static final int indexValue14 = 12;
   
    public static final int indexValue15 = 8;
   
    public static final int indexValue16 = 0;
   
    public static final int indexValue17 = 2;
   
    public static final int indexValue18 = 38;
   
    public static final int indexValue19 = 16;
   
    /**
     * Repeats the 13 held by indexValue1; the two are independent literals, so changing one leaves
     * the other at 13.
     */
    public static final int indexValue20 = 13;
   
    public static final int indexValue21 = 9;
   
    public static final int indexValue22 = 3;
   
    public static final int indexValue23 = 39;
   
    public static final int indexValue24 = 17;
   
    public static final int indexValue25 = 0;
   
    public static final int indexValue26 = 14;
   
    public static final int indexValue27 = 10;
   
    public static final int indexValue28 = 4;
   
    public static final int indexValue29 = 40;
   
    public static final int indexValue30 = 18;
   
    public static final int indexValue31 = 15;
   
    public static final int indexValue32 = 5;
   
    public static final int indexValue33 = 41;
   
    public static final int indexValue34 = 19;
   
    public static final int indexValue35 = 16;
   
    public static final int indexValue36 = 6;
   
    public static final int indexValue37 = 42;
   
    public static final int indexValue38 = 20;
   
    public static final int indexValue39 = 19;
   
    public static final int indexValue40 = 7;
   
    public static final int indexValue41 = 43;
   
    public static final int indexValue42 = 21;
   
    public static final int indexValue43 = 20;
   
    /**
     * Every constant is zero or positive, so none can cause the negative-index case of
     * ArrayIndexOutOfBoundsException; only a value at or beyond an array's length can.
     */
    public static final int indexValue44 = 0;
   
    public static final int indexValue45 = 0;
   
    public static final int indexValue46 = 8;
   
    public static final int indexValue47 = 44;
   
    public static final int indexValue48 = 22;
   
    public static final int indexValue49 = 0;
   
    public static final int indexValue50 = 21;
   
    public static final int indexValue51 = 1;
   
    public static final int indexValue52 = 9;
   
    public static final int indexValue53 = 45;
   
    public static final int indexValue54 = 0;
   
    public static final int indexValue55 = 23;
   
    public static final int indexValue56 = 1;
   
    public static final int indexValue57 = 10;
   
    public static final int indexValue58 = 46;
   
    public static final int indexValue59 = 1;
   
    public static final int indexValue60 = 24;
   
    public static final int indexValue61 = 2;
   
    public static final int indexValue62 = 0;
   
    public static final int indexValue63 = 0;
   
    public static final int indexValue64 = 12;
   
    public static final int indexValue65 = 47;
   
    public static final int indexValue66 = 2;
   
    public static final int indexValue67 = 25;
   
    public static final int indexValue68 = 1;
   
    public static final int indexValue69 = 1;
   
    public static final int indexValue70 = 0;
   
    public static final int indexValue71 = 14;
   
    public static final int indexValue72 = 48;
   
    public static final int indexValue73 = 3;
   
    public static final int indexValue74 = 26;
   
    public static final int indexValue75 = 2;
   
    public static final int indexValue76 = 1;
   
    public static final int indexValue77 = 49;
   
    public static final int indexValue78 = 4;
   
    public static final int indexValue79 = 27;
   
    public static final int indexValue80 = 3;
   
    public static final int indexValue81 = 0;
   
    public static final int indexValue82 = 2;
   
    public static final int indexValue83 = 0;
   
    public static final int indexValue84 = 50;
   
    public static final int indexValue85 = 5;
   
    public static final int indexValue86 = 28;
   
    public static final int indexValue87 = 1;
   
    public static final int indexValue88 = 3;
   
    public static final int indexValue89 = 51;
   
    public static final int indexValue90 = 6;
   
    public static final int indexValue91 = 29;
   
    public static final int indexValue92 = 1;
   
    public static final int indexValue93 = 2;
   
    public static final int indexValue94 = 4;
   
    public static final int indexValue95 = 0;
   
    public static final int indexValue96 = 52;
   
    public static final int indexValue97 = 7;
   
    public static final int indexValue98 = 30;
   
    public static final int indexValue99 = 2;
   
    public static final int indexValue100 = 3;
   
    public static final int indexValue101 = 5;
   
    public static final int indexValue102 = 1;
   
    public static final int indexValue103 = 53;
   
    public static final int indexValue104 = 8;
   
    public static final int indexValue105 = 31;
   
    public static final int indexValue106 = 3;
   
    public static final int indexValue107 = 4;
   
    public static final int indexValue108 = 6;
   
    public static final int indexValue109 = 2;
   
    public static final int indexValue110 = 54;
   
    public static final int indexValue111 = 9;
   
    public static final int indexValue112 = 32;
   
    public static final int indexValue113 = 4;
   
    public static final int indexValue114 = 5;
   
    public static final int indexValue115 = 7;
   
    public static final int indexValue116 = 3;
   
    public static final int indexValue117 = 55;
   
    public static final int indexValue118 = 10;
   
    public static final int indexValue119 = 33;
   
    public static final int indexValue120 = 6;
   
    public static final int indexValue121 = 8;
   
    public static final int indexValue122 = 4;
   
    public static final int indexValue123 = 56;
   
    public static final int indexValue124 = 11;
   
    public static final int indexValue125 = 34;
   
    public static final int indexValue126 = 7;
   
    public static final int indexValue127 = 0;
   
    public static final int indexValue128 = 9;
   
    public static final int indexValue129 = 5;
   
    public static final int indexValue130 = 57;
   
    public static final int indexValue131 = 12;
   
    public static final int indexValue132 = 35;
   
    public static final int indexValue133 = 8;
   
    public static final int indexValue134 = 1;
   
    public static final int indexValue135 = 6;
   
    public static final int indexValue136 = 58;
   
    public static final int indexValue137 = 13;
   
    public static final int indexValue138 = 36;
   
    public static final int indexValue139 = 9;
   
    public static final int indexValue140 = 2;
   
    public static final int indexValue141 = 7;
   
    public static final int indexValue142 = 59;
   
    public static final int indexValue143 = 14;
   
    public static final int indexValue144 = 37;
   
    public static final int indexValue145 = 2;
   
    public static final int indexValue146 = 8;
   
    /**
     * Jumps to 62 after the 59 in indexValue142. No constant holds 60 or 61, so searching the
     * constants for either value finds nothing.
     */
    public static final int indexValue147 = 62;
   
    public static final int indexValue148 = 15;
   
    public static final int indexValue149 = 39;
   
    public static final int indexValue150 = 0;
   
    public static final int indexValue151 = 0;
   
    public static final int indexValue152 = 3;
   
    public static final int indexValue153 = 9;
   
    public static final int indexValue154 = 63;
   
    public static final int indexValue155 = 16;
   
    public static final int indexValue156 = 40;
   
    public static final int indexValue157 = 1;
   
    public static final int indexValue158 = 1;
   
    public static final int indexValue159 = 4;
   
    public static final int indexValue160 = 10;
   
    public static final int indexValue161 = 64;
   
    public static final int indexValue162 = 17;
   
    public static final int indexValue163 = 41;
   
    public static final int indexValue164 = 2;
   
    public static final int indexValue165 = 2;
   
    public static final int indexValue166 = 5;
   
    public static final int indexValue167 = 11;
   
    public static final int indexValue168 = 65;
   
    public static final int indexValue169 = 18;
   
    public static final int indexValue170 = 3;
   
    public static final int indexValue171 = 6;
   
    public static final int indexValue172 = 12;
   
    public static final int indexValue173 = 66;
   
    public static final int indexValue174 = 19;
   
    public static final int indexValue175 = 0;
   
    public static final int indexValue176 = 4;
   
    public static final int indexValue177 = 13;
   
    public static final int indexValue178 = 67;
   
    public static final int indexValue179 = 20;
   
    public static final int indexValue180 = 1;
   
    public static final int indexValue181 = 5;
   
    public static final int indexValue182 = 0;
   
    public static final int indexValue183 = 14;
   
    public static final int indexValue184 = 68;
   
    public static final int indexValue185 = 21;
   
    public static final int indexValue186 = 0;
   
    public static final int indexValue187 = 2;
   
    public static final int indexValue188 = 6;
   
    public static final int indexValue189 = 1;
   
    public static final int indexValue190 = 15;
   
    public static final int indexValue191 = 69;
   
    public static final int indexValue192 = 23;
   
    public static final int indexValue193 = 1;
   
    public static final int indexValue194 = 3;
   
    public static final int indexValue195 = 7;
   
    public static final int indexValue196 = 2;
   
    public static final int indexValue197 = 0;
   
    public static final int indexValue198 = 16;
   
    public static final int indexValue199 = 70;
   
    public static final int indexValue200 = 8;
   
    public static final int indexValue201 = 3;
   
    public static final int indexValue202 = 1;
   
    public static final int indexValue203 = 17;
   
    /**
     * At 71 this is the largest value among all the constants, and an array read at this position
     * needs at least 72 entries. idTable19 with 127 entries qualifies, and so does idTable132 with
     * exactly 72, where position 71 is its last entry, 2130904041.
     */
    public static final int indexValue204 = 71;
   
    /**
     * From this constant to the last one no value exceeds 35, so any array of 36 or more entries
     * accepts every one of these as a position.
     */
    public static final int indexValue205 = 0;
   
    public static final int indexValue206 = 9;
   
    public static final int indexValue207 = 4;
   
    public static final int indexValue208 = 2;
   
    public static final int indexValue209 = 18;
   
    public static final int indexValue210 = 1;
   
    public static final int indexValue211 = 0;
   
    public static final int indexValue212 = 3;
   
    public static final int indexValue213 = 19;
   
    public static final int indexValue214 = 0;
   
    public static final int indexValue215 = 3;
   
    public static final int indexValue216 = 2;
   
    public static final int indexValue217 = 1;
   
    public static final int indexValue218 = 0;
   
    public static final int indexValue219 = 4;
   
    public static final int indexValue220 = 20;
   
    public static final int indexValue221 = 1;
   
    public static final int indexValue222 = 0;
   
    public static final int indexValue223 = 2;
   
    public static final int indexValue224 = 1;
   
    public static final int indexValue225 = 5;
   
    public static final int indexValue226 = 21;
   
    public static final int indexValue227 = 2;
   
    public static final int indexValue228 = 1;
   
    public static final int indexValue229 = 3;
   
    public static final int indexValue230 = 2;
   
    public static final int indexValue231 = 6;
   
    public static final int indexValue232 = 22;
   
    public static final int indexValue233 = 2;
   
    public static final int indexValue234 = 0;
   
    public static final int indexValue235 = 4;
   
    public static final int indexValue236 = 3;
   
    public static final int indexValue237 = 7;
   
    public static final int indexValue238 = 23;
   
    public static final int indexValue239 = 3;
   
    public static final int indexValue240 = 1;
   
    public static final int indexValue241 = 5;
   
    public static final int indexValue242 = 4;
   
    public static final int indexValue243 = 8;
   
    public static final int indexValue244 = 24;
   
    public static final int indexValue245 = 4;
   
    public static final int indexValue246 = 2;
   
    public static final int indexValue247 = 5;
   
    public static final int indexValue248 = 9;
   
    public static final int indexValue249 = 25;
   
    public static final int indexValue250 = 5;
   
    public static final int indexValue251 = 3;
   
    public static final int indexValue252 = 0;
   
    public static final int indexValue253 = 6;
   
    public static final int indexValue254 = 26;
   
    public static final int indexValue255 = 6;
   
    public static final int indexValue256 = 4;
   
    public static final int indexValue257 = 1;
   
    public static final int indexValue258 = 7;
   
    public static final int indexValue259 = 27;
   
    public static final int indexValue260 = 7;
   
    public static final int indexValue261 = 5;
   
    public static final int indexValue262 = 2;
   
    public static final int indexValue263 = 11;
   
    public static final int indexValue264 = 28;
   
    public static final int indexValue265 = 8;
   
    public static final int indexValue266 = 6;
   
    public static final int indexValue267 = 3;
   
    public static final int indexValue268 = 12;
   
    public static final int indexValue269 = 29;
   
    public static final int indexValue270 = 7;
   
    public static final int indexValue271 = 4;
   
    public static final int indexValue272 = 30;
   
    public static final int indexValue273 = 8;
   
    public static final int indexValue274 = 5;
   
    public static final int indexValue275 = 0;
   
    public static final int indexValue276 = 31;
   
    public static final int indexValue277 = 0;
   
    public static final int indexValue278 = 9;
   
    public static final int indexValue279 = 6;
   
    public static final int indexValue280 = 1;
   
    public static final int indexValue281 = 32;
   
    public static final int indexValue282 = 1;
   
    public static final int indexValue283 = 10;
   
    public static final int indexValue284 = 7;
   
    public static final int indexValue285 = 2;
   
    public static final int indexValue286 = 33;
   
    public static final int indexValue287 = 2;
   
    public static final int indexValue288 = 11;
   
    public static final int indexValue289 = 8;
   
    public static final int indexValue290 = 3;
   
    public static final int indexValue291 = 34;
   
    public static final int indexValue292 = 12;
   
    public static final int indexValue293 = 9;
   
    public static final int indexValue294 = 4;
   
    /**
     * The last constant, 35, closes the int constants. The fields below are arrays, and their
     * treatment differs: readers reach the array object at run time instead of inlining values.
     */
    public static final int indexValue295 = 35;
   
    /**
     * A final array field fixes only which array the name refers to; its elements stay writable,
     * and a write through this field is seen by every reader. The 29 entries fill positions 0 to
     * 28 in ascending order. For example, position 13 holds 2130903540, and inserting an id ahead
     * of it would move that value to position 14.
     */
    public static final int[] idTable1 = {
        2130903111, 2130903118, 2130903119, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903355,
        2130903382, 2130903383, 2130903416, 2130903540, 2130903548, 2130903554, 2130903555, 2130903559, 2130903571, 2130903595,
        2130903712, 2130903846, 2130903897, 2130903917, 2130903918, 2130904034, 2130904038, 2130904163, 2130904177
    };
   
    /**
     * A one-entry table: only position 0 is valid, and any constant above 0 used on it throws
     * ArrayIndexOutOfBoundsException. The same number opens idTable43, idTable68 and idTable101,
     * each of which is a separate array object.
     */
    public static final int[] idTable2 = {
        16842931
    };
   
    /**
     * Also one entry. Its value 16843071 is at position 0 in idTable27 but at position 11 in
     * idTable38, so a position taken from one table must not be reused on another.
     */
    public static final int[] idTable3 = {
        16843071
    };
   
    /**
     * A zero-length array: a loop over it runs no times, and any index, including 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] idTable4 = {
        
    };
   
    /**
     * Shares its first two entries, 2130903111 and 2130903118, with idTable1 at the same positions
     * 0 and 1. From position 2 the tables diverge, with 2130903241 here against 2130903119 there.
     */
    public static final int[] idTable5 = {
        2130903111, 2130903118, 2130903241, 2130903540, 2130904038, 2130904177
    };
   
    public static final int[] idTable6 = {
        2130903447, 2130903577
    };
   
    /**
     * Ascending order puts the single smaller value, 16842994, at position 0 and the seven larger
     * values at positions 1 to 7. The same layout, smaller numbers first, holds in every mixed
     * table below.
     */
    public static final int[] idTable7 = {
        16842994, 2130903172, 2130903175, 2130903701, 2130903702, 2130903842, 2130903977, 2130903985
    };
   
    /**
     * Holds the same six values, in the same order, as idTable123, yet the two are distinct
     * arrays. Arrays.equals reports them equal while == does not, and a write into one leaves the
     * other unchanged.
     */
    public static final int[] idTable8 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
   
    /**
     * 16843161 sits at position 1 here but at position 0 in idTable10 and idTable124, so one id
     * can have a different position in each table that lists it.
     */
    public static final int[] idTable9 = {
        16842960, 16843161
    };
   
    public static final int[] idTable10 = {
        16843161, 16843849, 16843850, 16843851
    };
   
    /**
     * Nine entries: three smaller values at positions 0 to 2, then six larger ones at 3 to 8.
     * 2130903416 at position 3 recurs in many tables, for example idTable1, idTable22 and
     * idTable46.
     */
    public static final int[] idTable11 = {
        16842964, 16843919, 16844096, 2130903416, 2130903448, 2130903690, 2130903691, 2130903692, 2130904024
    };
   
    /**
     * The four values form two consecutive pairs, 2130904015 and 2130904016, then 2130904020 and
     * 2130904021, skipping 2130904017 to 2130904019. idTable80 holds 2130904018 and 2130904019
     * from that gap.
     */
    public static final int[] idTable12 = {
        2130904015, 2130904016, 2130904020, 2130904021
    };
   
    public static final int[] idTable13 = {
        2130903687, 2130903688, 2130903689
    };
   
    /**
     * Empty like idTable4, but a separate object created by its own initialiser, so idTable4 ==
     * idTable14 is false. Reading it at any constant position always fails, while iterating over
     * it does nothing.
     */
    public static final int[] idTable14 = {
        
    };
   
    public static final int[] idTable15 = {
        16843033, 2130904004, 2130904160, 2130904161
    };
   
    /**
     * Begins with 16843074, which idTable126 also lists, at position 2 there against position 0
     * here.
     */
    public static final int[] idTable16 = {
        16843074, 2130904154, 2130904155, 2130904156
    };
   
    public static final int[] idTable17 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
   
    /**
     * 22 entries, positions 0 to 21. Its first value, 16842804, also opens idTable17, idTable29,
     * idTable86, idTable113, idTable114, idTable133 and idTable135. Its last two, 2130904087 and
     * 2130904136, also close idTable130.
     */
    public static final int[] idTable18 = {
        16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903395, 2130903396, 2130903397, 2130903398,
        2130903400, 2130903401, 2130903402, 2130903403, 2130903420, 2130903482, 2130903518, 2130903527, 2130903622, 2130903694,
        2130904087, 2130904136
    };
   
    /**
     * At 127 entries, positions 0 to 126, this is the longest table here, so every constant value,
     * at most 71, is a valid position in it. Its two smaller values come first. 2130903040 at
     * position 2 begins a consecutive run that ends with 2130903052 at position 14. The next entry
     * is 2130903054, skipping 2130903053, which idTable90 lists instead.
     */
    public static final int[] idTable19 = {
        16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
        2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058,
        2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068,
        2130903069, 2130903070, 2130903071, 2130903072, 2130903077, 2130903081, 2130903082, 2130903083, 2130903084, 2130903103,
        2130903145, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903176, 2130903177, 2130903194, 2130903205,
        2130903254, 2130903255, 2130903256, 2130903258, 2130903259, 2130903260, 2130903261, 2130903280, 2130903282, 2130903299,
        2130903326, 2130903373, 2130903378, 2130903379, 2130903385, 2130903390, 2130903407, 2130903408, 2130903412, 2130903413,
        2130903415, 2130903554, 2130903569, 2130903697, 2130903698, 2130903699, 2130903700, 2130903703, 2130903704, 2130903705,
        2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903873, 2130903874, 2130903875, 2130903896,
        2130903898, 2130903922, 2130903924, 2130903925, 2130903926, 2130903944, 2130903949, 2130903951, 2130903952, 2130903996,
        2130903997, 2130904050, 2130904110, 2130904112, 2130904113, 2130904114, 2130904116, 2130904117, 2130904118, 2130904119,
        2130904125, 2130904126, 2130904180, 2130904181, 2130904183, 2130904184, 2130904220, 2130904230, 2130904231, 2130904232,
        2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239
    };
   
    public static final int[] idTable20 = {
        2130903112, 2130903122, 2130903123, 2130903125, 2130903126, 2130903127, 2130903556, 2130903557, 2130903782, 2130903853,
        2130904218, 2130904219
    };
   
    public static final int[] idTable21 = {
        16843065, 2130903545, 2130903572, 2130903794, 2130903969, 2130903971, 2130904192, 2130904195, 2130904200
    };
   
    /**
     * Seventeen entries. Positions 3 to 9 hold 2130903466 to 2130903472 without a gap, and
     * 2130903866, 2130903868 and 2130903869 near the end also appear together in idTable24 and
     * idTable60.
     */
    public static final int[] idTable22 = {
        2130903079, 2130903120, 2130903416, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472,
        2130903549, 2130903790, 2130903845, 2130903866, 2130903868, 2130903869, 2130903932
    };
   
    public static final int[] idTable23 = {
        16843072, 2130903303, 2130903589
    };
   
    /**
     * 24 entries. Positions 14 to 20 hold exactly the seven values of idTable60, 2130903731
     * through 2130903872, in the same order, so idTable60[k] equals idTable24[k + 14] for k from 0
     * to 6. For example, idTable60[0] and idTable24[14] are both 2130903731.
     */
    public static final int[] idTable24 = {
        16843039, 16843040, 16843840, 2130903120, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903140,
        2130903141, 2130903142, 2130903143, 2130903535, 2130903731, 2130903732, 2130903733, 2130903866, 2130903868, 2130903869,
        2130903872, 2130903955, 2130903963, 2130903968
    };
   
    public static final int[] idTable25 = {
        2130903088
    };
   
    public static final int[] idTable26 = {
        2130903921, 2130903966
    };
   
    public static final int[] idTable27 = {
        16843071, 16843072, 2130903180, 2130903181, 2130903182, 2130903184, 2130903185, 2130903186, 2130903317, 2130903318,
        2130903320, 2130903321, 2130903323
    };
   
    public static final int[] idTable28 = {
        16843016, 2130903191, 2130903192, 2130903193
    };
   
    /**
     * 42 entries. The seven smaller values take positions 0 to 6, and the larger values start with
     * 2130903197 at position 7. It also contains 2130903955 and 2130903963, the pair that
     * idTable83 holds on its own and that recurs across many tables.
     */
    public static final int[] idTable29 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903197, 2130903198, 2130903202, 2130903203,
        2130903206, 2130903207, 2130903208, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216,
        2130903221, 2130903222, 2130903223, 2130903225, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239,
        2130903240, 2130903434, 2130903546, 2130903560, 2130903565, 2130903934, 2130903955, 2130903963, 2130903973, 2130904127,
        2130904137
    };
   
    public static final int[] idTable30 = {
        2130903196, 2130903217, 2130903218, 2130903219, 2130903953, 2130903986, 2130903988
    };
   
    public static final int[] idTable31 = {
        2130903573, 2130903575, 2130903576
    };
   
    public static final int[] idTable32 = {
        2130903230, 2130903233
    };
   
    public static final int[] idTable33 = {
        2130903231, 2130903762, 2130903954
    };
   
    public static final int[] idTable34 = {
        2130903245, 2130903246, 2130903247, 2130903324, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455,
        2130903456, 2130903457, 2130903465, 2130903529, 2130903785, 2130903938, 2130903940, 2130904025, 2130904163, 2130904165,
        2130904166, 2130904173, 2130904176, 2130904179
    };
   
    public static final int[] idTable35 = {
        2130903631, 2130903632
    };
   
    public static final int[] idTable36 = {
        16843173, 16843551, 16844359, 2130903089, 2130903618
    };
   
    public static final int[] idTable37 = {
        16843015, 2130903169, 2130903178, 2130903179
    };
   
    /**
     * 109 entries. There are 27 smaller values at positions 0 to 26, then larger ones from
     * 2130903095 at position 27. Positions 52 to 93 hold the unbroken run 2130903633 to
     * 2130903674. The next entry is 2130903676 at position 94, skipping 2130903675, which appears
     * in idTable43.
     */
    public static final int[] idTable38 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
        16843702, 16843770, 16843840, 2130903095, 2130903129, 2130903130, 2130903131, 2130903189, 2130903307, 2130903394,
        2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507,
        2130903508, 2130903509, 2130903510, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903633, 2130903634,
        2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
        2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654,
        2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
        2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
        2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903836, 2130903837,
        2130903881, 2130903889, 2130904204, 2130904206, 2130904221
    };
   
    /**
     * Shares the long run from 2130903633 with idTable38 but opens with a different set of 14
     * smaller values, so the shared ids sit at different positions here than there.
     */
    public static final int[] idTable39 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843840, 2130903129, 2130903130, 2130903131, 2130903189, 2130903304, 2130903307, 2130903498, 2130903499,
        2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
        2130903510, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903625, 2130903633, 2130903634, 2130903635,
        2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645,
        2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655,
        2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
        2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903676,
        2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903686
    };
   
    public static final int[] idTable40 = {
        2130903309, 2130903894
    };
   
    /**
     * Close to idTable38: it adds 16843189, 16843190 and 2130903371 and lacks 2130904221. The
     * insertions shift positions. For example, 2130903095 is at position 27 in idTable38 but at
     * position 29 here, so a position valid for one table selects a different id in the other.
     */
    public static final int[] idTable41 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843701, 16843702, 16843770, 16843840, 2130903095, 2130903129, 2130903130, 2130903131, 2130903189, 2130903307,
        2130903371, 2130903394, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505,
        2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
        2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
        2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
        2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
        2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672,
        2130903673, 2130903674, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683,
        2130903836, 2130903837, 2130903881, 2130903889, 2130904204, 2130904206
    };
   
    public static final int[] idTable42 = {
        2130903617, 2130904023
    };
   
    /**
     * Seven entries. 2130903675, which idTable38, idTable39 and idTable41 leave out, is at
     * position 4 here.
     */
    public static final int[] idTable43 = {
        16842931, 2130903628, 2130903629, 2130903630, 2130903675, 2130903684, 2130903685
    };
   
    /**
     * Nine entries. After 2130903102 at position 0 come 2130903349 to 2130903354 in a row, then
     * 2130903356 and 2130903357. 2130903355 is absent here, while idTable1 lists it.
     */
    public static final int[] idTable44 = {
        2130903102, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903356, 2130903357
    };
   
    public static final int[] idTable45 = {
        2130903100, 2130903101, 2130903128, 2130903253, 2130903399, 2130903534, 2130903995, 2130904139
    };
   
    public static final int[] idTable46 = {
        2130903416
    };
   
    public static final int[] idTable47 = {
        2130903244, 2130903416, 2130903458, 2130903459, 2130903546, 2130903973, 2130903978
    };
   
    public static final int[] idTable48 = {
        2130903132, 2130903133
    };
   
    /**
     * 17 entries, with one smaller value, 16842766, at position 0. That value also opens
     * idTable75, idTable89, idTable118 and idTable132, and it is second in idTable90.
     */
    public static final int[] idTable49 = {
        16842766, 2130903120, 2130903121, 2130903144, 2130903416, 2130903434, 2130903473, 2130903474, 2130903546, 2130903558,
        2130903784, 2130903915, 2130903934, 2130903955, 2130903963, 2130903973, 2130904213
    };
   
    /**
     * Repeats only the first entry of idTable48, so position 1 is valid in idTable48 but throws
     * here.
     */
    public static final int[] idTable50 = {
        2130903132
    };
   
    public static final int[] idTable51 = {
        2130903606, 2130903695
    };
   
    public static final int[] idTable52 = {
        2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525
    };
   
    public static final int[] idTable53 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903517, 2130903526, 2130903527, 2130903528, 2130904211
    };
   
    public static final int[] idTable54 = {
        16843017, 16843264, 2130903531
    };
   
    public static final int[] idTable55 = {
        16842755, 16842960, 16842961
    };
   
    /**
     * Equals idTable55 without its middle entry 16842960. As a result, 16842961 is at position 2
     * in idTable55 but at position 1 here.
     */
    public static final int[] idTable56 = {
        16842755, 16842961
    };
   
    /**
     * All twelve entries are smaller values, the largest being 16844051. This table therefore has
     * none of the larger ids that most other tables carry.
     */
    public static final int[] idTable57 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
   
    public static final int[] idTable58 = {
        16843173, 16844052
    };
   
    public static final int[] idTable59 = {
        2130903091, 2130903163, 2130903325, 2130903346, 2130903864, 2130903935, 2130903936, 2130903937, 2130904223
    };
   
    public static final int[] idTable60 = {
        2130903731, 2130903732, 2130903733, 2130903866, 2130903868, 2130903869, 2130903872
    };
   
    /**
     * 18 entries. Remove its first entry, 16843551, and its six larger values, and what remains is
     * exactly the eleven values of idTable136. Those values sit at positions 1 to 11 here but 0 to
     * 10 there, so idTable136[k] equals idTable61[k + 1].
     */
    public static final int[] idTable61 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
        2130903348, 2130903533, 2130903836, 2130903838, 2130904204, 2130904206
    };
   
    /**
     * Matches idTable64 in its first 16 entries and differs only in the last four. Here they are
     * 2130904225 to 2130904228; there they are 2130904224 to 2130904227. So 2130904225 sits at
     * position 16 here and at position 17 in idTable64.
     */
    public static final int[] idTable62 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903348,
        2130903533, 2130903836, 2130903838, 2130904204, 2130904206, 2130904225, 2130904226, 2130904227, 2130904228
    };
   
    public static final int[] idTable63 = {
        2130903348, 2130903394, 2130903533, 2130903615, 2130903838, 2130903881, 2130903883, 2130903884, 2130903885, 2130903886,
        2130903989, 2130904204
    };
   
    public static final int[] idTable64 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903348,
        2130903533, 2130903836, 2130903838, 2130904204, 2130904206, 2130904224, 2130904225, 2130904226, 2130904227
    };
   
    public static final int[] idTable65 = {
        2130903533, 2130903838, 2130903839, 2130903840, 2130903855, 2130903857, 2130903858, 2130904208, 2130904209, 2130904210
    };
   
    /**
     * Carries the run from 2130903633 like idTable38, but 2130903664 is absent here (idTable106
     * lists it). Every entry after 2130903663 therefore sits one position earlier than a straight
     * count of the run would give.
     */
    public static final int[] idTable66 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903129, 2130903130,
        2130903131, 2130903189, 2130903307, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639,
        2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649,
        2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659,
        2130903660, 2130903661, 2130903662, 2130903663, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670,
        2130903671, 2130903672, 2130903673, 2130903674, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681,
        2130903682, 2130903683, 2130903783, 2130903787, 2130903793, 2130903797
    };
   
    public static final int[] idTable67 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903383, 2130903388, 2130903788, 2130903972
    };
   
    public static final int[] idTable68 = {
        16842931, 16842996, 16842997, 16843137
    };
   
    public static final int[] idTable69 = {
        2130903570, 2130903574
    };
   
    public static final int[] idTable70 = {
        16843436, 16843437
    };
   
    public static final int[] idTable71 = {
        2130903113, 2130903114, 2130903115, 2130903116
    };
   
    /**
     * Six consecutive values, so entry k equals 2130903734 plus k for k from 0 to 5. idTable71 has
     * the same shape, with entry k equal to 2130903113 plus k for k from 0 to 3.
     */
    public static final int[] idTable72 = {
        2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739
    };
   
    public static final int[] idTable73 = {
        16843296, 16843916, 2130903981, 2130903982, 2130903983, 2130903984
    };
   
    public static final int[] idTable74 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120, 2130903121, 2130903334, 2130903416, 2130903559,
        2130903561, 2130903562, 2130903563, 2130903566, 2130903567, 2130903934, 2130903955, 2130903963, 2130904026, 2130904027,
        2130904178
    };
   
    public static final int[] idTable75 = {
        16842766, 2130903195, 2130903953, 2130903988
    };
   
    public static final int[] idTable76 = {
        16843277, 2130903358, 2130903359, 2130903360, 2130903361, 2130903852, 2130903923, 2130904244, 2130904245, 2130904246
    };
   
    public static final int[] idTable77 = {
        16843191, 16843192, 16843193, 16843194, 2130903587, 2130903599, 2130903600, 2130903607, 2130903608, 2130903612
    };
   
    public static final int[] idTable78 = {
        16843237, 2130903183, 2130903197, 2130903199, 2130903200, 2130903201, 2130903202, 2130903934, 2130903955, 2130903963,
        2130904017, 2130904026, 2130904027
    };
   
    public static final int[] idTable79 = {
        16843015, 2130903169, 2130903171, 2130903173, 2130903174, 2130903178, 2130903188, 2130903204, 2130903437, 2130903444,
        2130904215
    };
   
    public static final int[] idTable80 = {
        2130904018, 2130904019
    };
   
    public static final int[] idTable81 = {
        2130903384, 2130903386, 2130903387, 2130903389, 2130903623
    };
   
    /**
     * Its last entry, 2130904215, is the sole entry of idTable127 and also ends idTable79, so that
     * id is at position 1 here, position 0 there and position 10 in idTable79.
     */
    public static final int[] idTable82 = {
        2130903178, 2130904215
    };
   
    /**
     * Holds just the pair 2130903955 and 2130903963, which also appears inside idTable29,
     * idTable49, idTable74, idTable117, idTable120 and idTable132, among others.
     */
    public static final int[] idTable83 = {
        2130903955, 2130903963
    };
   
    public static final int[] idTable84 = {
        2130904142, 2130904143, 2130904144, 2130904196, 2130904197, 2130904198
    };
   
    /**
     * Differs from idTable86 only at position 0, 16843958 here against 16842804 there. Both share
     * 16844159 and 2130903694 at positions 1 and 2.
     */
    public static final int[] idTable85 = {
        16843958, 16844159, 2130903694
    };
   
    public static final int[] idTable86 = {
        16842804, 16844159, 2130903694
    };
   
    public static final int[] idTable87 = {
        2130903232, 2130903616
    };
   
    public static final int[] idTable88 = {
        2130903713, 2130903715, 2130903845, 2130904035, 2130904164
    };
   
    public static final int[] idTable89 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
   
    /**
     * 23 entries. The thirteen smaller values fill positions 0 to 12, and 2130903053, left out of
     * idTable19, opens the larger values at position 13.
     */
    public static final int[] idTable90 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
        16843375, 2130903053, 2130903073, 2130903075, 2130903090, 2130903310, 2130903566, 2130903567, 2130903854, 2130903970,
        2130904186
    };
   
    public static final int[] idTable91 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903914, 2130904028
    };
   
    /**
     * Another gap-free run: entry k is 2130903798 plus k for k from 0 to 5. idTable97 likewise
     * holds 2130904084 plus k for k from 0 to 2.
     */
    public static final int[] idTable92 = {
        2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803
    };
   
    public static final int[] idTable93 = {
        2130903095, 2130903394, 2130903835, 2130903837, 2130903881, 2130904204
    };
   
    public static final int[] idTable94 = {
        2130903856, 2130903859
    };
   
    public static final int[] idTable95 = {
        2130903098, 2130903347, 2130903625, 2130903804, 2130903836, 2130903974
    };
   
    public static final int[] idTable96 = {
        2130903362, 2130903626
    };
   
    public static final int[] idTable97 = {
        2130904084, 2130904085, 2130904086
    };
   
    public static final int[] idTable98 = {
        16843093, 16843097, 16843173, 2130903730, 2130903955
    };
   
    public static final int[] idTable99 = {
        2130903120, 2130903416, 2130903585, 2130903586, 2130903591, 2130903592, 2130903596, 2130903597, 2130903598, 2130903610,
        2130903611, 2130903612, 2130903621, 2130903789
    };
   
    public static final int[] idTable100 = {
        2130903539, 2130903594, 2130903791, 2130903866, 2130903872
    };
   
    /**
     * 35 entries. It includes ids that idTable99 also lists, but at other positions: 2130903586 is
     * at position 3 in idTable99 and at position 10 here.
     */
    public static final int[] idTable101 = {
        16842931, 16842964, 16842973, 16843039, 2130903147, 2130903386, 2130903387, 2130903405, 2130903416, 2130903539,
        2130903586, 2130903588, 2130903590, 2130903591, 2130903592, 2130903593, 2130903598, 2130903599, 2130903600, 2130903601,
        2130903602, 2130903603, 2130903604, 2130903605, 2130903609, 2130903612, 2130903613, 2130903789, 2130903955, 2130903963,
        2130904029, 2130904030, 2130904031, 2130904032, 2130904187
    };
   
    public static final int[] idTable102 = {
        2130903229, 2130904083
    };
   
    public static final int[] idTable103 = {
        2130903391, 2130903392, 2130903393, 2130903693, 2130903779, 2130903786, 2130903841, 2130903850, 2130903860, 2130904188,
        2130904189, 2130904190
    };
   
    public static final int[] idTable104 = {
        16843126, 16843465, 2130903863
    };
   
    public static final int[] idTable105 = {
        2130904014
    };
   
    public static final int[] idTable106 = {
        16842972, 16843551, 2130903664, 2130903836, 2130904221
    };
   
    public static final int[] idTable107 = {
        2130903762
    };
   
    public static final int[] idTable108 = {
        2130903795, 2130904217
    };
   
    public static final int[] idTable109 = {
        2130903865, 2130903871
    };
   
    /**
     * Twelve entries. Positions 3 to 7 hold 2130903475 to 2130903479 in a row.
     */
    public static final int[] idTable110 = {
        16842948, 16842987, 16842993, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903627, 2130903933,
        2130903994, 2130904005
    };
   
    public static final int[] idTable111 = {
        2130903579
    };
   
    public static final int[] idTable112 = {
        2130903139
    };
   
    public static final int[] idTable113 = {
        16842804, 16843087, 16843088, 2130903363, 2130903365, 2130903416, 2130903530, 2130903547, 2130903845, 2130904026,
        2130904027, 2130904162
    };
   
    /**
     * 27 entries. Seven smaller values come first, so the larger ids run from 2130903093 at
     * position 7 to 2130904222 at position 26.
     */
    public static final int[] idTable114 = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903093, 2130903094, 2130903104, 2130903234,
        2130903302, 2130903364, 2130903536, 2130903539, 2130903547, 2130903568, 2130903624, 2130903919, 2130903920, 2130903941,
        2130903942, 2130903943, 2130904033, 2130904042, 2130904214, 2130904222
    };
   
    /**
     * Ten entries: 2130903329 to 2130903333, then 2130903335 to 2130903339. 2130903334 is skipped
     * here, and idTable74 lists it.
     */
    public static final int[] idTable115 = {
        2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339
    };
   
    /**
     * The first seven entries are 2130903317 to 2130903323 in a row. idTable27 lists only five of
     * these, without 2130903319 and 2130903322, so the shared ids sit at different positions
     * there.
     */
    public static final int[] idTable116 = {
        2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903955, 2130903963, 2130904026,
        2130904027
    };
   
    public static final int[] idTable117 = {
        16843039, 16843040, 16843840, 2130903120, 2130903134, 2130903328, 2130903955, 2130903963
    };
   
    public static final int[] idTable118 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130903537, 2130903538, 2130903619, 2130903620, 2130903796,
        2130904140, 2130904141, 2130904145, 2130904146, 2130904147, 2130904151, 2130904152, 2130904153, 2130904157, 2130904158,
        2130904159, 2130904192, 2130904193, 2130904194, 2130904199
    };
   
    public static final int[] idTable119 = {
        2130903991, 2130903992, 2130903993
    };
   
    public static final int[] idTable120 = {
        16843039, 2130903074, 2130903096, 2130903117, 2130903120, 2130903121, 2130903416, 2130903780, 2130903955, 2130903963
    };
   
    public static final int[] idTable121 = {
        16842930, 16843126, 16843131, 16843362, 2130903897
    };
   
    public static final int[] idTable122 = {
        16842960, 2130903308
    };
   
    public static final int[] idTable123 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
   
    public static final int[] idTable124 = {
        16843161
    };
   
    public static final int[] idTable125 = {
        2130903366
    };
   
    public static final int[] idTable126 = {
        16843044, 16843045, 16843074, 2130903976, 2130904003, 2130904046, 2130904047, 2130904051, 2130904148, 2130904149,
        2130904150, 2130904191, 2130904201, 2130904202
    };
   
    public static final int[] idTable127 = {
        2130904215
    };
   
    public static final int[] idTable128 = {
        16842754, 16842994, 16843087
    };
   
    /**
     * 27 entries, nearly all consecutive from 2130904054. Only 2130904076 and 2130904079 are
     * skipped, so entry k equals 2130904054 plus k only up to position 21. From there each gap
     * shifts the later entries.
     */
    public static final int[] idTable129 = {
        2130904054, 2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063,
        2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073,
        2130904074, 2130904075, 2130904077, 2130904078, 2130904080, 2130904081, 2130904082
    };
   
    public static final int[] idTable130 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
        2130903518, 2130903527, 2130904087, 2130904136
    };
   
    public static final int[] idTable131 = {
        2130904131
    };
   
    /**
     * 72 entries, positions 0 to 71. This is the shortest table here in which the largest constant
     * value, 71, is still a valid position; it selects the last entry, 2130904041.
     */
    public static final int[] idTable132 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903152, 2130903153, 2130903154, 2130903155,
        2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903340, 2130903341, 2130903342,
        2130903343, 2130903344, 2130903345, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430,
        2130903431, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903445, 2130903446, 2130903449,
        2130903541, 2130903542, 2130903543, 2130903544, 2130903550, 2130903551, 2130903552, 2130903553, 2130903876, 2130903877,
        2130903878, 2130903879, 2130903880, 2130903891, 2130903892, 2130903893, 2130903911, 2130903912, 2130903913, 2130903955,
        2130903963, 2130904007, 2130904008, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904039, 2130904040,
        2130904041
    };
   
    public static final int[] idTable133 = {
        16842804, 2130903432, 2130903433
    };
   
    /**
     * 30 entries. It contains 2130903311 to 2130903316, which idTable1 holds at positions 3 to 8
     * and this table holds at positions 5 to 10.
     */
    public static final int[] idTable134 = {
        16842927, 16843072, 2130903170, 2130903242, 2130903243, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315,
        2130903316, 2130903712, 2130903714, 2130903781, 2130903789, 2130903843, 2130903844, 2130903897, 2130904034, 2130904036,
        2130904037, 2130904163, 2130904167, 2130904168, 2130904169, 2130904170, 2130904171, 2130904172, 2130904174, 2130904175
    };
   
    public static final int[] idTable135 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903120
    };
   
    public static final int[] idTable136 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840
    };
   
    public static final int[] idTable137 = {
        16842960, 2130903110, 2130903305, 2130903306, 2130903410, 2130903626, 2130903833, 2130903881, 2130904006, 2130904203,
        2130904205
    };
   
    /**
     * After 2130903308 at position 0 come 2130903928 to 2130903931 without a gap. 2130903308 is
     * also the second entry of idTable122.
     */
    public static final int[] idTable138 = {
        2130903308, 2130903928, 2130903929, 2130903930, 2130903931
    };
   
    public static final int[] idTable139 = {
        16842752, 16842970, 2130903867, 2130903870, 2130904138
    };
   
    public static final int[] idTable140 = {
        16842964, 2130903120, 2130903121
    };
   
    /**
     * One entry, 16842948. The same value opens idTable38, idTable39, idTable41, idTable66 and
     * idTable110.
     */
    public static final int[] idTable141 = {
        16842948
    };
   
    /**
     * Three smaller values only. Its first, 16842960, is also listed by idTable9, idTable38,
     * idTable41, idTable55, idTable89, idTable90, idTable122 and idTable137, each holding its own
     * copy in a separate array.
     */
    public static final int[] idTable142 = {
        16842960, 16842994, 16842995
    };
   
}
