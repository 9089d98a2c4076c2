/*
 * Supplies fixed integer tables and named positions into them, with no methods and no state beyond
 * values set when the class is initialized. A caller reads one value by pairing a table with a
 * position constant of the same table number, as styleable29[styleable29Index25]. The position
 * constants are compile-time constants, so javac copies their values into each calling class, and
 * reading them does not initialize this class. The arrays are built once, when the class is first
 * initialized, and every reader then shares those same array objects. Changing a position value
 * therefore requires recompiling every class that uses it.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 * An index constant named styleableNIndexK is position K in the array styleableN.
 */
public final class ResourceIds {

	/**
	 * Worked example: styleable29 has 42 entries, positions 0 to 41, and position 25 holds
	 * 2130903229, so styleable29[styleable29Index25] yields 2130903229. Positions count from 0, so
	 * this is the 26th entry. Inserting or removing an entry before it in styleable29 would make
	 * this constant read a different value.
	 */
	public static final int styleable29Index25 = 25;
	/**
	 * The bare number 2 is also the value of styleable24Index2, styleable29Index2 and others; only
	 * the name ties it to styleable76. Applied to styleable76 it reads 2130903345, while the same
	 * 2 applied to styleable24 reads 16843840. A constant taken from one table gives a wrong value
	 * when used on another.
	 */
	public static final int styleable76Index2 = 2;
	/**
	 * styleable116 has 22 entries, so positions 0 to 21 are in range, and position 16 holds
	 * 2130904058. The constants for one table are interleaved with those of other tables rather
	 * than grouped, so searching by the name prefix is the reliable way to find all of them.
	 */
	public static final int styleable116Index16 = 16;
	/**
	 * styleable130 has 67 entries, positions 0 to 66, and more of its positions have constants
	 * than any other table here. Position 8 holds 2130903147, the second value of a run of eleven
	 * consecutive values, 2130903146 to 2130903156, at positions 7 to 17.
	 */
	public static final int styleable130Index8 = 8;
	public static final int styleable130Index62 = 62;
	/**
	 * Position 0 is the first entry, 16843039 in styleable24. Every non-empty table has a position
	 * 0. Applying 0 to a zero-length table such as styleable4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int styleable24Index0 = 0;
	public static final int styleable29Index26 = 26;
	public static final int styleable76Index3 = 3;
	public static final int styleable116Index17 = 17;
	public static final int styleable130Index9 = 9;
	public static final int styleable130Index63 = 63;
	public static final int styleable24Index1 = 1;
	public static final int styleable29Index27 = 27;
	public static final int styleable76Index4 = 4;
	public static final int styleable116Index18 = 18;
	public static final int styleable130Index10 = 10;
	/**
	 * Position 64 holds 2130903952, the first of the three closing entries 2130903952 to
	 * 2130903954. styleable130Index66 reads the last entry, and any position of 67 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int styleable130Index64 = 64;
	public static final int styleable24Index2 = 2;
	public static final int styleable29Index28 = 28;
	public static final int styleable76Index6 = 6;
	public static final int styleable116Index19 = 19;
	public static final int styleable130Index11 = 11;
	public static final int styleable130Index65 = 65;
	public static final int styleable24Index3 = 3;
	public static final int styleable29Index29 = 29;
	public static final int styleable76Index7 = 7;
	public static final int styleable116Index20 = 20;
	public static final int styleable130Index12 = 12;
	public static final int styleable130Index66 = 66;
	public static final int styleable24Index4 = 4;
	public static final int styleable29Index30 = 30;
	public static final int styleable76Index8 = 8;
	public static final int styleable116Index21 = 21;
	public static final int styleable130Index13 = 13;
	public static final int styleable24Index5 = 5;
	public static final int styleable29Index31 = 31;
	/**
	 * Position 9 is the last of styleable76's 10 entries and holds 2130904140, the largest value
	 * in any table here.
	 */
	public static final int styleable76Index9 = 9;
	public static final int styleable130Index14 = 14;
	/**
	 * styleable131 has 3 entries, and positions 0, 1 and 2 each have a constant. Position 0 holds
	 * 16842804, the same value that opens styleable17, styleable18, styleable29, styleable86 and
	 * styleable133.
	 */
	public static final int styleable131Index0 = 0;
	public static final int styleable24Index6 = 6;
	public static final int styleable29Index32 = 32;
	public static final int styleable130Index15 = 15;
	public static final int styleable131Index1 = 1;
	public static final int styleable24Index7 = 7;
	public static final int styleable29Index33 = 33;
	/**
	 * styleable77 has 10 entries, and the constants styleable77Index0 to styleable77Index9 cover
	 * each of them. Position 0 holds 16843191, which styleable74 keeps at position 1, so the same
	 * value sits at different positions in the two tables.
	 */
	public static final int styleable77Index0 = 0;
	/**
	 * styleable118 has 10 entries, with a constant for every position from 0 to 9. Position 0
	 * holds 16843039, which styleable24 also keeps at position 0 and styleable29 keeps at position
	 * 4.
	 */
	public static final int styleable118Index0 = 0;
	public static final int styleable130Index16 = 16;
	public static final int styleable131Index2 = 2;
	public static final int styleable24Index8 = 8;
	public static final int styleable29Index34 = 34;
	public static final int styleable77Index1 = 1;
	public static final int styleable118Index1 = 1;
	public static final int styleable130Index17 = 17;
	public static final int styleable24Index9 = 9;
	public static final int styleable29Index35 = 35;
	public static final int styleable77Index2 = 2;
	public static final int styleable118Index2 = 2;
	public static final int styleable130Index18 = 18;
	public static final int styleable24Index10 = 10;
	public static final int styleable29Index36 = 36;
	public static final int styleable77Index3 = 3;
	public static final int styleable118Index3 = 3;
	public static final int styleable130Index19 = 19;
	/**
	 * styleable133 has 8 entries, positions 0 to 7, each with a constant. Reading styleable133
	 * with styleable133Index7 yields its last entry, 2130903115.
	 */
	public static final int styleable133Index0 = 0;
	public static final int styleable24Index11 = 11;
	public static final int styleable29Index37 = 37;
	public static final int styleable77Index4 = 4;
	public static final int styleable118Index4 = 4;
	public static final int styleable130Index20 = 20;
	public static final int styleable133Index1 = 1;
	public static final int styleable24Index12 = 12;
	public static final int styleable29Index39 = 39;
	public static final int styleable77Index5 = 5;
	public static final int styleable118Index5 = 5;
	public static final int styleable130Index21 = 21;
	public static final int styleable133Index2 = 2;
	public static final int styleable24Index13 = 13;
	public static final int styleable29Index40 = 40;
	public static final int styleable77Index6 = 6;
	public static final int styleable118Index6 = 6;
	public static final int styleable130Index22 = 22;
	public static final int styleable133Index3 = 3;
	public static final int styleable24Index14 = 14;
	/**
	 * Position 41 is the last of styleable29's 42 entries and holds 2130904042. A position of 42
	 * would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int styleable29Index41 = 41;
	public static final int styleable77Index7 = 7;
	public static final int styleable118Index7 = 7;
	public static final int styleable130Index23 = 23;
	public static final int styleable133Index4 = 4;
	public static final int styleable24Index15 = 15;
	public static final int styleable77Index8 = 8;
	/**
	 * styleable107 holds a single entry, 2130903707, so 0 is its only valid position. The same
	 * value sits at position 1 of styleable33 and is read there through styleable33Index1.
	 */
	public static final int styleable107Index0 = 0;
	public static final int styleable118Index8 = 8;
	public static final int styleable130Index24 = 24;
	public static final int styleable133Index5 = 5;
	public static final int styleable24Index16 = 16;
	public static final int styleable77Index9 = 9;
	public static final int styleable118Index9 = 9;
	public static final int styleable130Index25 = 25;
	public static final int styleable133Index6 = 6;
	public static final int styleable24Index17 = 17;
	public static final int styleable130Index26 = 26;
	public static final int styleable133Index7 = 7;
	public static final int styleable24Index18 = 18;
	/**
	 * styleable32 has two entries, 2130903225 and 2130903228, read through styleable32Index0 and
	 * styleable32Index1. The values differ by 3, so position and value cannot be derived from each
	 * other.
	 */
	public static final int styleable32Index0 = 0;
	/**
	 * styleable73 has 6 entries, and constants name each position from 0 to 5. Position 0 holds
	 * 16843296, which styleable113 keeps at position 2.
	 */
	public static final int styleable73Index0 = 0;
	public static final int styleable130Index27 = 27;
	public static final int styleable24Index19 = 19;
	public static final int styleable32Index1 = 1;
	public static final int styleable73Index1 = 1;
	/**
	 * styleable79 has 11 entries, positions 0 to 10. Position 0 holds 16843015 and position 1
	 * holds 2130903163, matching positions 0 and 1 of styleable37; the two tables part from
	 * position 2 on.
	 */
	public static final int styleable79Index0 = 0;
	public static final int styleable130Index28 = 28;
	/**
	 * Position 20 of styleable24 holds 2130903877, and position 21, the last, holds 2130903885.
	 * That same adjacent pair forms the whole of styleable83.
	 */
	public static final int styleable24Index20 = 20;
	public static final int styleable73Index2 = 2;
	public static final int styleable79Index1 = 1;
	public static final int styleable130Index29 = 29;
	public static final int styleable33Index0 = 0;
	public static final int styleable73Index3 = 3;
	public static final int styleable79Index2 = 2;
	/**
	 * styleable112 has one entry, 2130903134, so this 0 is its only valid position.
	 */
	public static final int styleable112Index0 = 0;
	public static final int styleable130Index30 = 30;
	public static final int styleable33Index1 = 1;
	public static final int styleable73Index4 = 4;
	public static final int styleable79Index3 = 3;
	public static final int styleable130Index31 = 31;
	public static final int styleable33Index2 = 2;
	public static final int styleable73Index5 = 5;
	public static final int styleable79Index4 = 4;
	public static final int styleable130Index32 = 32;
	public static final int styleable79Index6 = 6;
	/**
	 * styleable114 has 10 entries, positions 0 to 9, each with a constant. Its values run from
	 * 2130903315 to 2130903325 but skip 2130903320, so position 5 holds 2130903321, not
	 * 2130903320.
	 */
	public static final int styleable114Index0 = 0;
	public static final int styleable130Index33 = 33;
	public static final int styleable74Index0 = 0;
	public static final int styleable79Index7 = 7;
	public static final int styleable114Index1 = 1;
	public static final int styleable130Index34 = 34;
	public static final int styleable29Index0 = 0;
	public static final int styleable74Index1 = 1;
	public static final int styleable79Index8 = 8;
	public static final int styleable114Index2 = 2;
	public static final int styleable130Index35 = 35;
	public static final int styleable29Index1 = 1;
	public static final int styleable74Index2 = 2;
	/**
	 * Position 10 is the last of styleable79's 11 entries and holds 2130904115. The same value is
	 * position 1 of styleable82 and the only entry of styleable125.
	 */
	public static final int styleable79Index9 = 9;
	public static final int styleable114Index3 = 3;
	/**
	 * styleable128 has 16 entries, positions 0 to 15. Position 0 holds 16842901, which styleable29
	 * keeps at position 1.
	 */
	public static final int styleable128Index0 = 0;
	public static final int styleable130Index36 = 36;
	public static final int styleable29Index2 = 2;
	public static final int styleable74Index3 = 3;
	public static final int styleable79Index10 = 10;
	public static final int styleable114Index4 = 4;
	public static final int styleable128Index1 = 1;
	public static final int styleable130Index37 = 37;
	public static final int styleable29Index3 = 3;
	public static final int styleable74Index4 = 4;
	public static final int styleable114Index5 = 5;
	public static final int styleable128Index2 = 2;
	public static final int styleable130Index38 = 38;
	public static final int styleable29Index4 = 4;
	public static final int styleable74Index5 = 5;
	public static final int styleable114Index6 = 6;
	public static final int styleable128Index3 = 3;
	public static final int styleable130Index39 = 39;
	public static final int styleable29Index5 = 5;
	public static final int styleable74Index6 = 6;
	public static final int styleable114Index7 = 7;
	public static final int styleable128Index4 = 4;
	public static final int styleable130Index40 = 40;
	public static final int styleable29Index6 = 6;
	public static final int styleable74Index7 = 7;
	/**
	 * styleable82 is {2130903173, 2130904115}, and position 0 reads 2130903173. styleable79 holds
	 * both values too, at positions 5 and 10, so styleable82Index0 and styleable79Index5 would not
	 * agree if applied to each other's table.
	 */
	public static final int styleable82Index0 = 0;
	public static final int styleable114Index8 = 8;
	public static final int styleable128Index5 = 5;
	public static final int styleable130Index41 = 41;
	public static final int styleable29Index7 = 7;
	public static final int styleable74Index8 = 8;
	public static final int styleable82Index1 = 1;
	public static final int styleable114Index9 = 9;
	public static final int styleable128Index6 = 6;
	public static final int styleable130Index42 = 42;
	public static final int styleable29Index8 = 8;
	public static final int styleable74Index9 = 9;
	public static final int styleable128Index7 = 7;
	public static final int styleable130Index43 = 43;
	public static final int styleable29Index9 = 9;
	public static final int styleable74Index10 = 10;
	/**
	 * styleable83 is {2130903877, 2130903885}, and position 0 reads 2130903877. The same pair sits
	 * side by side in styleable24 at positions 20 and 21, in styleable29 at 37 and 38, in
	 * styleable74 at 17 and 18, in styleable118 at 8 and 9, and in styleable130 at 57 and 58.
	 */
	public static final int styleable83Index0 = 0;
	public static final int styleable128Index8 = 8;
	public static final int styleable130Index44 = 44;
	public static final int styleable29Index10 = 10;
	public static final int styleable74Index11 = 11;
	public static final int styleable83Index1 = 1;
	public static final int styleable116Index0 = 0;
	public static final int styleable128Index9 = 9;
	public static final int styleable130Index45 = 45;
	public static final int styleable29Index11 = 11;
	public static final int styleable74Index12 = 12;
	public static final int styleable116Index2 = 2;
	public static final int styleable128Index10 = 10;
	public static final int styleable130Index46 = 46;
	/**
	 * styleable13 holds three consecutive values, 2130903647 to 2130903649, at positions 0 to 2.
	 * Here position 0 reads 2130903647.
	 */
	public static final int styleable13Index0 = 0;
	public static final int styleable29Index12 = 12;
	public static final int styleable74Index13 = 13;
	public static final int styleable116Index3 = 3;
	public static final int styleable128Index12 = 12;
	public static final int styleable130Index47 = 47;
	public static final int styleable13Index1 = 1;
	public static final int styleable29Index13 = 13;
	/**
	 * Position 0 of styleable48 reads 2130903127, and styleable50, a one-entry table, holds that
	 * same value. styleable48Index0 and styleable50Index0 therefore read equal values from two
	 * distinct arrays.
	 */
	public static final int styleable48Index0 = 0;
	public static final int styleable74Index14 = 14;
	/**
	 * styleable85 {16843958, 16844159, 2130903653} and styleable86 {16842804, 16844159,
	 * 2130903653} differ only at position 0. Positions 1 and 2 read the same values in both
	 * tables.
	 */
	public static final int styleable85Index0 = 0;
	public static final int styleable116Index4 = 4;
	public static final int styleable128Index14 = 14;
	public static final int styleable130Index48 = 48;
	public static final int styleable13Index2 = 2;
	public static final int styleable29Index14 = 14;
	public static final int styleable48Index1 = 1;
	public static final int styleable74Index15 = 15;
	public static final int styleable85Index1 = 1;
	public static final int styleable116Index5 = 5;
	public static final int styleable130Index49 = 49;
	public static final int styleable29Index15 = 15;
	public static final int styleable74Index16 = 16;
	public static final int styleable85Index2 = 2;
	public static final int styleable116Index6 = 6;
	/**
	 * styleable129 has one entry, 2130904036, so 0 is its only valid position.
	 */
	public static final int styleable129Index0 = 0;
	public static final int styleable130Index50 = 50;
	public static final int styleable29Index16 = 16;
	/**
	 * styleable74 has 22 entries. Positions 19 and 20 hold 2130903939 and 2130903940, and position
	 * 21, the last, holds 2130904080, read through styleable74Index21.
	 */
	public static final int styleable74Index19 = 19;
	public static final int styleable116Index7 = 7;
	public static final int styleable130Index51 = 51;
	public static final int styleable29Index17 = 17;
	public static final int styleable50Index0 = 0;
	public static final int styleable74Index20 = 20;
	public static final int styleable86Index0 = 0;
	public static final int styleable116Index8 = 8;
	/**
	 * Position 0 of styleable130 holds 16842766. The same value opens styleable49, styleable89 and
	 * styleable116.
	 */
	public static final int styleable130Index0 = 0;
	public static final int styleable130Index52 = 52;
	public static final int styleable29Index18 = 18;
	public static final int styleable74Index21 = 21;
	public static final int styleable86Index1 = 1;
	public static final int styleable116Index9 = 9;
	public static final int styleable130Index1 = 1;
	public static final int styleable130Index53 = 53;
	public static final int styleable29Index19 = 19;
	public static final int styleable86Index2 = 2;
	public static final int styleable116Index10 = 10;
	public static final int styleable130Index2 = 2;
	public static final int styleable130Index54 = 54;
	public static final int styleable29Index20 = 20;
	/**
	 * styleable75 is {2130903189, 2130903875, 2130903904}. styleable30 also holds 2130903875 and
	 * 2130903904, at positions 4 and 6 instead of 1 and 2.
	 */
	public static final int styleable75Index0 = 0;
	public static final int styleable116Index11 = 11;
	public static final int styleable130Index3 = 3;
	public static final int styleable130Index55 = 55;
	public static final int styleable29Index21 = 21;
	public static final int styleable75Index1 = 1;
	public static final int styleable116Index12 = 12;
	public static final int styleable130Index4 = 4;
	public static final int styleable130Index56 = 56;
	public static final int styleable29Index22 = 22;
	/**
	 * styleable54 has 3 entries, 16843017, 16843264 and 2130903495, each named by a constant from
	 * styleable54Index0 to styleable54Index2.
	 */
	public static final int styleable54Index0 = 0;
	public static final int styleable75Index2 = 2;
	public static final int styleable116Index13 = 13;
	public static final int styleable130Index5 = 5;
	public static final int styleable130Index59 = 59;
	public static final int styleable29Index23 = 23;
	public static final int styleable54Index1 = 1;
	public static final int styleable116Index14 = 14;
	public static final int styleable130Index6 = 6;
	public static final int styleable130Index60 = 60;
	public static final int styleable29Index24 = 24;
	public static final int styleable54Index2 = 2;
	public static final int styleable76Index1 = 1;
	public static final int styleable116Index15 = 15;
	public static final int styleable130Index7 = 7;
	/**
	 * Position 61 of styleable130 holds 2130903924, inside the run 2130903922 to 2130903926 at
	 * positions 59 to 63.
	 */
	public static final int styleable130Index61 = 61;
	/**
	 * Like every table here, styleable1 is built by the static initializer when the class is first
	 * initialized. Each (int) cast leaves its literal unchanged, because the largest value,
	 * 2130904140, is already within the int range. styleable1 has 29 entries in ascending order.
	 * final fixes only the field, so a write into an element is seen by every other reader of the
	 * same array.
	 */
	public static final int[] styleable1 = {
		(int)(2130903106),
		(int)(2130903113),
		(int)(2130903114),
		(int)(2130903298),
		(int)(2130903299),
		(int)(2130903300),
		(int)(2130903301),
		(int)(2130903302),
		(int)(2130903303),
		(int)(2130903341),
		(int)(2130903357),
		(int)(2130903358),
		(int)(2130903389),
		(int)(2130903503),
		(int)(2130903510),
		(int)(2130903516),
		(int)(2130903517),
		(int)(2130903521),
		(int)(2130903534),
		(int)(2130903556),
		(int)(2130903671),
		(int)(2130903787),
		(int)(2130903834),
		(int)(2130903842),
		(int)(2130903843),
		(int)(2130903947),
		(int)(2130903951),
		(int)(2130904065),
		(int)(2130904079),
	};
	/**
	 * A one-entry table whose only valid position is 0, which reads 16842931. The trailing comma
	 * inside the braces is allowed by Java and adds no entry.
	 */
	public static final int[] styleable2 = {(int)(16842931),};
	/**
	 * A one-entry table holding 16843071, the same value found at position 0 of styleable27 and
	 * position 3 of styleable130.
	 */
	public static final int[] styleable3 = {(int)(16843071),};
	/**
	 * A zero-length table: its length is 0, a loop over it runs no times, and reading any
	 * position, 0 included, throws ArrayIndexOutOfBoundsException. It is a separate object from
	 * styleable14, which is also empty, so the two fields are not == even though Arrays.equals
	 * reports them equal.
	 */
	public static final int[] styleable4 = {};
	public static final int[] styleable5 = {
		(int)(2130903106),
		(int)(2130903113),
		(int)(2130903236),
		(int)(2130903503),
		(int)(2130903951),
		(int)(2130904079),
	};
	public static final int[] styleable6 = {
		(int)(2130903413),
		(int)(2130903540),
	};
	public static final int[] styleable7 = {
		(int)(16842994),
		(int)(2130903166),
		(int)(2130903169),
		(int)(2130903660),
		(int)(2130903661),
		(int)(2130903783),
		(int)(2130903896),
		(int)(2130903902),
	};
	/**
	 * styleable8 and styleable121 list the same six values in the same order, yet each initializer
	 * creates its own array. As a result, styleable8 == styleable121 is false while Arrays.equals
	 * returns true, and writing into one leaves the other unchanged.
	 */
	public static final int[] styleable8 = {
		(int)(16843036),
		(int)(16843156),
		(int)(16843157),
		(int)(16843158),
		(int)(16843532),
		(int)(16843533),
	};
	public static final int[] styleable9 = {
		(int)(16842960),
		(int)(16843161),
	};
	/**
	 * Position 0 holds 16843161, the same value as position 1 of styleable9 and the sole entry of
	 * styleable122. The remaining three entries, 16843849 to 16843851, are consecutive.
	 */
	public static final int[] styleable10 = {
		(int)(16843161),
		(int)(16843849),
		(int)(16843850),
		(int)(16843851),
	};
	public static final int[] styleable11 = {
		(int)(16842964),
		(int)(16843919),
		(int)(16844096),
		(int)(2130903389),
		(int)(2130903414),
		(int)(2130903650),
		(int)(2130903651),
		(int)(2130903937),
	};
	public static final int[] styleable12 = {
		(int)(2130903928),
		(int)(2130903929),
		(int)(2130903933),
		(int)(2130903934),
	};
	public static final int[] styleable13 = {
		(int)(2130903647),
		(int)(2130903648),
		(int)(2130903649),
	};
	/**
	 * Empty like styleable4: its length is 0, so any indexed read throws and any loop over it does
	 * nothing.
	 */
	public static final int[] styleable14 = {};
	public static final int[] styleable15 = {
		(int)(16843033),
		(int)(2130903919),
		(int)(2130904063),
		(int)(2130904064),
	};
	public static final int[] styleable16 = {
		(int)(16843074),
		(int)(2130904059),
		(int)(2130904060),
		(int)(2130904061),
	};
	public static final int[] styleable17 = {
		(int)(16842804),
		(int)(16843117),
		(int)(16843118),
		(int)(16843119),
		(int)(16843120),
		(int)(16843666),
		(int)(16843667),
	};
	/**
	 * styleable18 has 22 entries in ascending order. It contains all four values that close
	 * styleable128 (2130903483, 2130903492, 2130903992, 2130904041), but with 2130903582 and
	 * 2130903653 between them, so their positions differ from those in styleable128.
	 */
	public static final int[] styleable18 = {
		(int)(16842804),
		(int)(2130903100),
		(int)(2130903101),
		(int)(2130903102),
		(int)(2130903103),
		(int)(2130903104),
		(int)(2130903370),
		(int)(2130903371),
		(int)(2130903372),
		(int)(2130903373),
		(int)(2130903375),
		(int)(2130903376),
		(int)(2130903377),
		(int)(2130903378),
		(int)(2130903393),
		(int)(2130903447),
		(int)(2130903483),
		(int)(2130903492),
		(int)(2130903582),
		(int)(2130903653),
		(int)(2130903992),
		(int)(2130904041),
	};
	/**
	 * styleable19 has 127 entries, the largest table here, in ascending order. Its first two
	 * values are 16842839 and 16842926, so 2130903040 lands at position 2. Every value added or
	 * removed near the front shifts all later positions by one.
	 */
	public static final int[] styleable19 = {
		(int)(16842839),
		(int)(16842926),
		(int)(2130903040),
		(int)(2130903041),
		(int)(2130903042),
		(int)(2130903043),
		(int)(2130903044),
		(int)(2130903045),
		(int)(2130903046),
		(int)(2130903047),
		(int)(2130903048),
		(int)(2130903049),
		(int)(2130903050),
		(int)(2130903051),
		(int)(2130903052),
		(int)(2130903054),
		(int)(2130903055),
		(int)(2130903056),
		(int)(2130903057),
		(int)(2130903058),
		(int)(2130903059),
		(int)(2130903060),
		(int)(2130903061),
		(int)(2130903062),
		(int)(2130903063),
		(int)(2130903064),
		(int)(2130903065),
		(int)(2130903066),
		(int)(2130903067),
		(int)(2130903068),
		(int)(2130903069),
		(int)(2130903070),
		(int)(2130903071),
		(int)(2130903072),
		(int)(2130903077),
		(int)(2130903079),
		(int)(2130903080),
		(int)(2130903081),
		(int)(2130903082),
		(int)(2130903099),
		(int)(2130903139),
		(int)(2130903158),
		(int)(2130903159),
		(int)(2130903160),
		(int)(2130903161),
		(int)(2130903162),
		(int)(2130903171),
		(int)(2130903172),
		(int)(2130903188),
		(int)(2130903199),
		(int)(2130903249),
		(int)(2130903250),
		(int)(2130903251),
		(int)(2130903253),
		(int)(2130903254),
		(int)(2130903255),
		(int)(2130903256),
		(int)(2130903274),
		(int)(2130903276),
		(int)(2130903287),
		(int)(2130903313),
		(int)(2130903354),
		(int)(2130903355),
		(int)(2130903356),
		(int)(2130903360),
		(int)(2130903365),
		(int)(2130903382),
		(int)(2130903383),
		(int)(2130903386),
		(int)(2130903387),
		(int)(2130903388),
		(int)(2130903516),
		(int)(2130903532),
		(int)(2130903656),
		(int)(2130903657),
		(int)(2130903658),
		(int)(2130903659),
		(int)(2130903662),
		(int)(2130903663),
		(int)(2130903664),
		(int)(2130903665),
		(int)(2130903666),
		(int)(2130903667),
		(int)(2130903668),
		(int)(2130903669),
		(int)(2130903670),
		(int)(2130903811),
		(int)(2130903812),
		(int)(2130903813),
		(int)(2130903833),
		(int)(2130903835),
		(int)(2130903847),
		(int)(2130903849),
		(int)(2130903850),
		(int)(2130903851),
		(int)(2130903869),
		(int)(2130903872),
		(int)(2130903873),
		(int)(2130903874),
		(int)(2130903912),
		(int)(2130903913),
		(int)(2130903958),
		(int)(2130904015),
		(int)(2130904017),
		(int)(2130904018),
		(int)(2130904019),
		(int)(2130904021),
		(int)(2130904022),
		(int)(2130904023),
		(int)(2130904024),
		(int)(2130904030),
		(int)(2130904031),
		(int)(2130904082),
		(int)(2130904083),
		(int)(2130904085),
		(int)(2130904086),
		(int)(2130904119),
		(int)(2130904128),
		(int)(2130904129),
		(int)(2130904130),
		(int)(2130904131),
		(int)(2130904132),
		(int)(2130904133),
		(int)(2130904134),
		(int)(2130904135),
		(int)(2130904136),
		(int)(2130904137),
	};
	/**
	 * styleable20 has 12 entries in ascending order. Its last two, 2130904117 and 2130904118, sit
	 * at positions 10 and 11.
	 */
	public static final int[] styleable20 = {
		(int)(2130903107),
		(int)(2130903117),
		(int)(2130903118),
		(int)(2130903120),
		(int)(2130903121),
		(int)(2130903122),
		(int)(2130903518),
		(int)(2130903519),
		(int)(2130903724),
		(int)(2130903793),
		(int)(2130904117),
		(int)(2130904118),
	};
	public static final int[] styleable21 = {
		(int)(16843065),
		(int)(2130903508),
		(int)(2130903535),
		(int)(2130903735),
		(int)(2130903889),
		(int)(2130903891),
		(int)(2130904094),
		(int)(2130904097),
		(int)(2130904102),
	};
	public static final int[] styleable22 = {
		(int)(2130903115),
		(int)(2130903389),
		(int)(2130903431),
		(int)(2130903432),
		(int)(2130903433),
		(int)(2130903434),
		(int)(2130903435),
		(int)(2130903436),
		(int)(2130903437),
		(int)(2130903511),
		(int)(2130903732),
		(int)(2130903786),
		(int)(2130903804),
		(int)(2130903806),
		(int)(2130903807),
		(int)(2130903857),
	};
	public static final int[] styleable23 = {
		(int)(16843072),
		(int)(2130903550),
	};
	/**
	 * styleable24 has 22 entries, and its constants name positions 0 to 20. Positions 13 to 19
	 * hold exactly the seven values of styleable60 in the same order. For example, styleable24[13]
	 * and styleable60[0] both read 2130903676, so equal values sit at positions that differ by 13.
	 */
	public static final int[] styleable24 = {
		(int)(16843039),
		(int)(16843040),
		(int)(16843840),
		(int)(2130903115),
		(int)(2130903129),
		(int)(2130903130),
		(int)(2130903131),
		(int)(2130903132),
		(int)(2130903133),
		(int)(2130903135),
		(int)(2130903136),
		(int)(2130903137),
		(int)(2130903498),
		(int)(2130903676),
		(int)(2130903677),
		(int)(2130903678),
		(int)(2130903804),
		(int)(2130903806),
		(int)(2130903807),
		(int)(2130903810),
		(int)(2130903877),
		(int)(2130903885),
	};
	public static final int[] styleable25 = {(int)(2130903083),};
	public static final int[] styleable26 = {
		(int)(2130903846),
		(int)(2130903888),
	};
	public static final int[] styleable27 = {
		(int)(16843071),
		(int)(16843072),
		(int)(2130903175),
		(int)(2130903176),
		(int)(2130903177),
		(int)(2130903179),
		(int)(2130903180),
		(int)(2130903181),
		(int)(2130903304),
		(int)(2130903305),
		(int)(2130903307),
		(int)(2130903308),
		(int)(2130903310),
	};
	public static final int[] styleable28 = {
		(int)(16843016),
		(int)(2130903185),
		(int)(2130903186),
		(int)(2130903187),
	};
	/**
	 * styleable29 has 42 entries in ascending order: seven values below 16843240 at positions 0 to
	 * 6, followed by 35 values from 2130903191 upward. Its constants cover positions 0 to 37 and
	 * 39 to 41.
	 */
	public static final int[] styleable29 = {
		(int)(16842804),
		(int)(16842901),
		(int)(16842904),
		(int)(16842923),
		(int)(16843039),
		(int)(16843087),
		(int)(16843237),
		(int)(2130903191),
		(int)(2130903192),
		(int)(2130903196),
		(int)(2130903197),
		(int)(2130903200),
		(int)(2130903201),
		(int)(2130903202),
		(int)(2130903204),
		(int)(2130903205),
		(int)(2130903206),
		(int)(2130903207),
		(int)(2130903208),
		(int)(2130903209),
		(int)(2130903210),
		(int)(2130903215),
		(int)(2130903216),
		(int)(2130903217),
		(int)(2130903219),
		(int)(2130903229),
		(int)(2130903230),
		(int)(2130903231),
		(int)(2130903232),
		(int)(2130903233),
		(int)(2130903234),
		(int)(2130903235),
		(int)(2130903403),
		(int)(2130903509),
		(int)(2130903522),
		(int)(2130903526),
		(int)(2130903859),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903893),
		(int)(2130904032),
		(int)(2130904042),
	};
	public static final int[] styleable30 = {
		(int)(2130903190),
		(int)(2130903211),
		(int)(2130903212),
		(int)(2130903213),
		(int)(2130903875),
		(int)(2130903903),
		(int)(2130903904),
	};
	public static final int[] styleable31 = {
		(int)(2130903536),
		(int)(2130903538),
		(int)(2130903539),
	};
	public static final int[] styleable32 = {
		(int)(2130903225),
		(int)(2130903228),
	};
	public static final int[] styleable33 = {
		(int)(2130903226),
		(int)(2130903707),
		(int)(2130903876),
	};
	public static final int[] styleable34 = {
		(int)(2130903240),
		(int)(2130903241),
		(int)(2130903242),
		(int)(2130903311),
		(int)(2130903416),
		(int)(2130903417),
		(int)(2130903418),
		(int)(2130903419),
		(int)(2130903420),
		(int)(2130903421),
		(int)(2130903422),
		(int)(2130903423),
		(int)(2130903430),
		(int)(2130903494),
		(int)(2130903727),
		(int)(2130903864),
		(int)(2130903866),
		(int)(2130903938),
		(int)(2130904065),
		(int)(2130904067),
		(int)(2130904068),
		(int)(2130904075),
		(int)(2130904078),
		(int)(2130904081),
	};
	public static final int[] styleable35 = {
		(int)(2130903591),
		(int)(2130903592),
	};
	public static final int[] styleable36 = {
		(int)(16843173),
		(int)(16843551),
		(int)(16844359),
		(int)(2130903084),
		(int)(2130903578),
	};
	public static final int[] styleable37 = {
		(int)(16843015),
		(int)(2130903163),
		(int)(2130903173),
		(int)(2130903174),
	};
	/**
	 * styleable38 (109 entries) and styleable41 (111 entries) share long runs but are not aligned.
	 * styleable41 has 16843189 and 16843190 after 16843072, so 16843551 is position 13 in
	 * styleable38 but position 15 in styleable41. styleable41 also adds 2130903353, and only
	 * styleable38 ends with 2130904120.
	 */
	public static final int[] styleable38 = {
		(int)(16842948),
		(int)(16842960),
		(int)(16842972),
		(int)(16842996),
		(int)(16842997),
		(int)(16842999),
		(int)(16843000),
		(int)(16843001),
		(int)(16843002),
		(int)(16843039),
		(int)(16843040),
		(int)(16843071),
		(int)(16843072),
		(int)(16843551),
		(int)(16843552),
		(int)(16843553),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843701),
		(int)(16843702),
		(int)(16843770),
		(int)(16843840),
		(int)(2130903088),
		(int)(2130903124),
		(int)(2130903125),
		(int)(2130903126),
		(int)(2130903184),
		(int)(2130903294),
		(int)(2130903369),
		(int)(2130903463),
		(int)(2130903464),
		(int)(2130903465),
		(int)(2130903466),
		(int)(2130903467),
		(int)(2130903468),
		(int)(2130903469),
		(int)(2130903470),
		(int)(2130903471),
		(int)(2130903472),
		(int)(2130903473),
		(int)(2130903474),
		(int)(2130903475),
		(int)(2130903477),
		(int)(2130903478),
		(int)(2130903479),
		(int)(2130903480),
		(int)(2130903481),
		(int)(2130903593),
		(int)(2130903594),
		(int)(2130903595),
		(int)(2130903596),
		(int)(2130903597),
		(int)(2130903598),
		(int)(2130903599),
		(int)(2130903600),
		(int)(2130903601),
		(int)(2130903602),
		(int)(2130903603),
		(int)(2130903604),
		(int)(2130903605),
		(int)(2130903606),
		(int)(2130903607),
		(int)(2130903608),
		(int)(2130903609),
		(int)(2130903610),
		(int)(2130903611),
		(int)(2130903612),
		(int)(2130903613),
		(int)(2130903614),
		(int)(2130903615),
		(int)(2130903616),
		(int)(2130903617),
		(int)(2130903618),
		(int)(2130903619),
		(int)(2130903620),
		(int)(2130903621),
		(int)(2130903622),
		(int)(2130903623),
		(int)(2130903624),
		(int)(2130903625),
		(int)(2130903626),
		(int)(2130903627),
		(int)(2130903628),
		(int)(2130903629),
		(int)(2130903630),
		(int)(2130903631),
		(int)(2130903632),
		(int)(2130903633),
		(int)(2130903634),
		(int)(2130903636),
		(int)(2130903637),
		(int)(2130903638),
		(int)(2130903639),
		(int)(2130903640),
		(int)(2130903641),
		(int)(2130903642),
		(int)(2130903643),
		(int)(2130903777),
		(int)(2130903778),
		(int)(2130903819),
		(int)(2130903826),
		(int)(2130904106),
		(int)(2130904108),
		(int)(2130904120),
	};
	/**
	 * styleable39 has 90 entries. It shares with styleable38, styleable41 and styleable66 the run
	 * 2130903593 to 2130903643, which skips 2130903635. It closes with 2130903646, found in no
	 * other table here.
	 */
	public static final int[] styleable39 = {
		(int)(16842948),
		(int)(16842965),
		(int)(16842966),
		(int)(16842967),
		(int)(16842968),
		(int)(16842969),
		(int)(16842972),
		(int)(16843039),
		(int)(16843040),
		(int)(16843071),
		(int)(16843072),
		(int)(16843699),
		(int)(16843700),
		(int)(16843840),
		(int)(2130903124),
		(int)(2130903125),
		(int)(2130903126),
		(int)(2130903184),
		(int)(2130903291),
		(int)(2130903294),
		(int)(2130903463),
		(int)(2130903464),
		(int)(2130903465),
		(int)(2130903466),
		(int)(2130903467),
		(int)(2130903468),
		(int)(2130903469),
		(int)(2130903470),
		(int)(2130903471),
		(int)(2130903472),
		(int)(2130903473),
		(int)(2130903474),
		(int)(2130903475),
		(int)(2130903477),
		(int)(2130903478),
		(int)(2130903479),
		(int)(2130903480),
		(int)(2130903481),
		(int)(2130903585),
		(int)(2130903593),
		(int)(2130903594),
		(int)(2130903595),
		(int)(2130903596),
		(int)(2130903597),
		(int)(2130903598),
		(int)(2130903599),
		(int)(2130903600),
		(int)(2130903601),
		(int)(2130903602),
		(int)(2130903603),
		(int)(2130903604),
		(int)(2130903605),
		(int)(2130903606),
		(int)(2130903607),
		(int)(2130903608),
		(int)(2130903609),
		(int)(2130903610),
		(int)(2130903611),
		(int)(2130903612),
		(int)(2130903613),
		(int)(2130903614),
		(int)(2130903615),
		(int)(2130903616),
		(int)(2130903617),
		(int)(2130903618),
		(int)(2130903619),
		(int)(2130903620),
		(int)(2130903621),
		(int)(2130903622),
		(int)(2130903623),
		(int)(2130903624),
		(int)(2130903625),
		(int)(2130903626),
		(int)(2130903627),
		(int)(2130903628),
		(int)(2130903629),
		(int)(2130903630),
		(int)(2130903631),
		(int)(2130903632),
		(int)(2130903633),
		(int)(2130903634),
		(int)(2130903636),
		(int)(2130903637),
		(int)(2130903638),
		(int)(2130903639),
		(int)(2130903640),
		(int)(2130903641),
		(int)(2130903642),
		(int)(2130903643),
		(int)(2130903646),
	};
	public static final int[] styleable40 = {
		(int)(2130903296),
		(int)(2130903831),
	};
	/**
	 * Built the same way as styleable38 but 111 entries long. Its last entry is 2130904108, so
	 * styleable41[110] reads 2130904108, while the same position in styleable38 does not exist.
	 */
	public static final int[] styleable41 = {
		(int)(16842948),
		(int)(16842960),
		(int)(16842972),
		(int)(16842996),
		(int)(16842997),
		(int)(16842999),
		(int)(16843000),
		(int)(16843001),
		(int)(16843002),
		(int)(16843039),
		(int)(16843040),
		(int)(16843071),
		(int)(16843072),
		(int)(16843189),
		(int)(16843190),
		(int)(16843551),
		(int)(16843552),
		(int)(16843553),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843701),
		(int)(16843702),
		(int)(16843770),
		(int)(16843840),
		(int)(2130903088),
		(int)(2130903124),
		(int)(2130903125),
		(int)(2130903126),
		(int)(2130903184),
		(int)(2130903294),
		(int)(2130903353),
		(int)(2130903369),
		(int)(2130903463),
		(int)(2130903464),
		(int)(2130903465),
		(int)(2130903466),
		(int)(2130903467),
		(int)(2130903468),
		(int)(2130903469),
		(int)(2130903470),
		(int)(2130903471),
		(int)(2130903472),
		(int)(2130903473),
		(int)(2130903474),
		(int)(2130903475),
		(int)(2130903477),
		(int)(2130903478),
		(int)(2130903479),
		(int)(2130903480),
		(int)(2130903481),
		(int)(2130903593),
		(int)(2130903594),
		(int)(2130903595),
		(int)(2130903596),
		(int)(2130903597),
		(int)(2130903598),
		(int)(2130903599),
		(int)(2130903600),
		(int)(2130903601),
		(int)(2130903602),
		(int)(2130903603),
		(int)(2130903604),
		(int)(2130903605),
		(int)(2130903606),
		(int)(2130903607),
		(int)(2130903608),
		(int)(2130903609),
		(int)(2130903610),
		(int)(2130903611),
		(int)(2130903612),
		(int)(2130903613),
		(int)(2130903614),
		(int)(2130903615),
		(int)(2130903616),
		(int)(2130903617),
		(int)(2130903618),
		(int)(2130903619),
		(int)(2130903620),
		(int)(2130903621),
		(int)(2130903622),
		(int)(2130903623),
		(int)(2130903624),
		(int)(2130903625),
		(int)(2130903626),
		(int)(2130903627),
		(int)(2130903628),
		(int)(2130903629),
		(int)(2130903630),
		(int)(2130903631),
		(int)(2130903632),
		(int)(2130903633),
		(int)(2130903634),
		(int)(2130903636),
		(int)(2130903637),
		(int)(2130903638),
		(int)(2130903639),
		(int)(2130903640),
		(int)(2130903641),
		(int)(2130903642),
		(int)(2130903643),
		(int)(2130903777),
		(int)(2130903778),
		(int)(2130903819),
		(int)(2130903826),
		(int)(2130904106),
		(int)(2130904108),
	};
	public static final int[] styleable42 = {
		(int)(2130903577),
		(int)(2130903936),
	};
	public static final int[] styleable43 = {
		(int)(16842931),
		(int)(2130903588),
		(int)(2130903589),
		(int)(2130903590),
		(int)(2130903635),
		(int)(2130903644),
		(int)(2130903645),
	};
	public static final int[] styleable44 = {
		(int)(2130903098),
		(int)(2130903335),
		(int)(2130903336),
		(int)(2130903337),
		(int)(2130903338),
		(int)(2130903339),
		(int)(2130903340),
		(int)(2130903342),
		(int)(2130903343),
	};
	public static final int[] styleable45 = {
		(int)(2130903096),
		(int)(2130903097),
		(int)(2130903123),
		(int)(2130903248),
		(int)(2130903374),
		(int)(2130903497),
		(int)(2130903911),
		(int)(2130904044),
	};
	/**
	 * A one-entry table holding 2130903389, a value repeated across many tables: position 12 of
	 * styleable1, 1 of styleable22, 9 of styleable74 and 6 of styleable118.
	 */
	public static final int[] styleable46 = {(int)(2130903389),};
	public static final int[] styleable47 = {
		(int)(2130903239),
		(int)(2130903389),
		(int)(2130903424),
		(int)(2130903509),
		(int)(2130903893),
		(int)(2130903897),
	};
	public static final int[] styleable48 = {
		(int)(2130903127),
		(int)(2130903128),
	};
	public static final int[] styleable49 = {
		(int)(16842766),
		(int)(2130903115),
		(int)(2130903116),
		(int)(2130903138),
		(int)(2130903389),
		(int)(2130903403),
		(int)(2130903438),
		(int)(2130903439),
		(int)(2130903509),
		(int)(2130903520),
		(int)(2130903726),
		(int)(2130903840),
		(int)(2130903859),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903893),
		(int)(2130904114),
	};
	/**
	 * A one-entry table holding 2130903127, the same value as position 0 of styleable48.
	 */
	public static final int[] styleable50 = {(int)(2130903127),};
	public static final int[] styleable51 = {
		(int)(2130903567),
		(int)(2130903654),
	};
	public static final int[] styleable52 = {
		(int)(2130903484),
		(int)(2130903485),
		(int)(2130903486),
		(int)(2130903487),
		(int)(2130903488),
		(int)(2130903489),
		(int)(2130903490),
	};
	public static final int[] styleable53 = {
		(int)(16844082),
		(int)(16844083),
		(int)(16844095),
		(int)(16844143),
		(int)(16844144),
		(int)(2130903482),
		(int)(2130903491),
		(int)(2130903492),
		(int)(2130903493),
		(int)(2130904113),
	};
	public static final int[] styleable54 = {
		(int)(16843017),
		(int)(16843264),
		(int)(2130903495),
	};
	/**
	 * styleable55 is {16842755, 16842960, 16842961}, and styleable56 drops the middle value.
	 * Position 1 therefore reads 16842960 here but 16842961 in styleable56.
	 */
	public static final int[] styleable55 = {
		(int)(16842755),
		(int)(16842960),
		(int)(16842961),
	};
	public static final int[] styleable56 = {
		(int)(16842755),
		(int)(16842961),
	};
	public static final int[] styleable57 = {
		(int)(16843165),
		(int)(16843166),
		(int)(16843169),
		(int)(16843170),
		(int)(16843171),
		(int)(16843172),
		(int)(16843265),
		(int)(16843275),
		(int)(16844048),
		(int)(16844049),
		(int)(16844050),
		(int)(16844051),
	};
	public static final int[] styleable58 = {
		(int)(16843173),
		(int)(16844052),
	};
	public static final int[] styleable59 = {
		(int)(2130903086),
		(int)(2130903157),
		(int)(2130903312),
		(int)(2130903332),
		(int)(2130903802),
		(int)(2130903860),
		(int)(2130903861),
		(int)(2130903862),
		(int)(2130904122),
	};
	public static final int[] styleable60 = {
		(int)(2130903676),
		(int)(2130903677),
		(int)(2130903678),
		(int)(2130903804),
		(int)(2130903806),
		(int)(2130903807),
		(int)(2130903810),
	};
	public static final int[] styleable61 = {
		(int)(16843551),
		(int)(16843552),
		(int)(16843553),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843770),
		(int)(16843840),
		(int)(2130903334),
		(int)(2130903496),
		(int)(2130903777),
		(int)(2130903779),
		(int)(2130904106),
		(int)(2130904108),
	};
	/**
	 * styleable62 and styleable64 each have 20 entries, and their first 16 entries match. From
	 * position 16 on, styleable62 holds 2130904124 to 2130904127 while styleable64 holds
	 * 2130904123 to 2130904126. Position 16 thus reads 2130904124 here and 2130904123 in
	 * styleable64.
	 */
	public static final int[] styleable62 = {
		(int)(16843551),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843770),
		(int)(16843840),
		(int)(2130903334),
		(int)(2130903496),
		(int)(2130903777),
		(int)(2130903779),
		(int)(2130904106),
		(int)(2130904108),
		(int)(2130904124),
		(int)(2130904125),
		(int)(2130904126),
		(int)(2130904127),
	};
	public static final int[] styleable63 = {
		(int)(2130903334),
		(int)(2130903369),
		(int)(2130903496),
		(int)(2130903575),
		(int)(2130903779),
		(int)(2130903819),
		(int)(2130903821),
		(int)(2130903822),
		(int)(2130903823),
		(int)(2130903824),
		(int)(2130903905),
		(int)(2130904106),
	};
	public static final int[] styleable64 = {
		(int)(16843551),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843770),
		(int)(16843840),
		(int)(2130903334),
		(int)(2130903496),
		(int)(2130903777),
		(int)(2130903779),
		(int)(2130904106),
		(int)(2130904108),
		(int)(2130904123),
		(int)(2130904124),
		(int)(2130904125),
		(int)(2130904126),
	};
	public static final int[] styleable65 = {
		(int)(2130903496),
		(int)(2130903779),
		(int)(2130903780),
		(int)(2130903781),
		(int)(2130903795),
		(int)(2130903797),
		(int)(2130903798),
		(int)(2130904110),
		(int)(2130904111),
		(int)(2130904112),
	};
	/**
	 * styleable66 has 67 entries. Within the run that styleable38 keeps from 2130903593, it lacks
	 * 2130903624, so every later entry of that run sits one position earlier than the
	 * corresponding run position in styleable38.
	 */
	public static final int[] styleable66 = {
		(int)(16842948),
		(int)(16842996),
		(int)(16842997),
		(int)(16842999),
		(int)(16843000),
		(int)(16843001),
		(int)(16843002),
		(int)(16843701),
		(int)(16843702),
		(int)(2130903124),
		(int)(2130903125),
		(int)(2130903126),
		(int)(2130903184),
		(int)(2130903294),
		(int)(2130903593),
		(int)(2130903594),
		(int)(2130903595),
		(int)(2130903596),
		(int)(2130903597),
		(int)(2130903598),
		(int)(2130903599),
		(int)(2130903600),
		(int)(2130903601),
		(int)(2130903602),
		(int)(2130903603),
		(int)(2130903604),
		(int)(2130903605),
		(int)(2130903606),
		(int)(2130903607),
		(int)(2130903608),
		(int)(2130903609),
		(int)(2130903610),
		(int)(2130903611),
		(int)(2130903612),
		(int)(2130903613),
		(int)(2130903614),
		(int)(2130903615),
		(int)(2130903616),
		(int)(2130903617),
		(int)(2130903618),
		(int)(2130903619),
		(int)(2130903620),
		(int)(2130903621),
		(int)(2130903622),
		(int)(2130903623),
		(int)(2130903625),
		(int)(2130903626),
		(int)(2130903627),
		(int)(2130903628),
		(int)(2130903629),
		(int)(2130903630),
		(int)(2130903631),
		(int)(2130903632),
		(int)(2130903633),
		(int)(2130903634),
		(int)(2130903636),
		(int)(2130903637),
		(int)(2130903638),
		(int)(2130903639),
		(int)(2130903640),
		(int)(2130903641),
		(int)(2130903642),
		(int)(2130903643),
		(int)(2130903725),
		(int)(2130903729),
		(int)(2130903734),
		(int)(2130903738),
	};
	public static final int[] styleable67 = {
		(int)(16842927),
		(int)(16842948),
		(int)(16843046),
		(int)(16843047),
		(int)(16843048),
		(int)(2130903358),
		(int)(2130903363),
		(int)(2130903730),
		(int)(2130903892),
	};
	public static final int[] styleable68 = {
		(int)(16842931),
		(int)(16842996),
		(int)(16842997),
		(int)(16843137),
	};
	public static final int[] styleable69 = {
		(int)(2130903533),
		(int)(2130903537),
	};
	public static final int[] styleable70 = {
		(int)(16843436),
		(int)(16843437),
	};
	public static final int[] styleable71 = {
		(int)(2130903108),
		(int)(2130903109),
		(int)(2130903110),
		(int)(2130903111),
	};
	public static final int[] styleable72 = {
		(int)(2130903679),
		(int)(2130903680),
		(int)(2130903681),
		(int)(2130903682),
		(int)(2130903683),
		(int)(2130903684),
	};
	public static final int[] styleable73 = {
		(int)(16843296),
		(int)(16843916),
		(int)(2130903898),
		(int)(2130903899),
		(int)(2130903900),
		(int)(2130903901),
	};
	public static final int[] styleable74 = {
		(int)(16842964),
		(int)(16843191),
		(int)(16843192),
		(int)(16843193),
		(int)(16843194),
		(int)(16843237),
		(int)(2130903115),
		(int)(2130903116),
		(int)(2130903320),
		(int)(2130903389),
		(int)(2130903521),
		(int)(2130903523),
		(int)(2130903524),
		(int)(2130903525),
		(int)(2130903527),
		(int)(2130903528),
		(int)(2130903859),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903939),
		(int)(2130903940),
		(int)(2130904080),
	};
	public static final int[] styleable75 = {
		(int)(2130903189),
		(int)(2130903875),
		(int)(2130903904),
	};
	/**
	 * styleable76 has 10 entries in ascending order, from 16843277 to 2130904140. The constants in
	 * this class name positions 1 to 4 and 6 to 9.
	 */
	public static final int[] styleable76 = {
		(int)(16843277),
		(int)(2130903344),
		(int)(2130903345),
		(int)(2130903346),
		(int)(2130903347),
		(int)(2130903792),
		(int)(2130903848),
		(int)(2130904138),
		(int)(2130904139),
		(int)(2130904140),
	};
	/**
	 * styleable77 has 10 entries. Its first four, 16843191 to 16843194, are the same values that
	 * styleable74 holds at positions 1 to 4, shifted by one position.
	 */
	public static final int[] styleable77 = {
		(int)(16843191),
		(int)(16843192),
		(int)(16843193),
		(int)(16843194),
		(int)(2130903548),
		(int)(2130903560),
		(int)(2130903561),
		(int)(2130903568),
		(int)(2130903569),
		(int)(2130903573),
	};
	public static final int[] styleable78 = {
		(int)(16843237),
		(int)(2130903178),
		(int)(2130903191),
		(int)(2130903193),
		(int)(2130903194),
		(int)(2130903195),
		(int)(2130903196),
		(int)(2130903859),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903930),
		(int)(2130903939),
		(int)(2130903940),
	};
	/**
	 * styleable79 has 11 entries, and constants name every position except 5. Position 5 holds
	 * 2130903173, which is also position 0 of styleable82.
	 */
	public static final int[] styleable79 = {
		(int)(16843015),
		(int)(2130903163),
		(int)(2130903165),
		(int)(2130903167),
		(int)(2130903168),
		(int)(2130903173),
		(int)(2130903183),
		(int)(2130903198),
		(int)(2130903404),
		(int)(2130903410),
		(int)(2130904115),
	};
	public static final int[] styleable80 = {
		(int)(2130903931),
		(int)(2130903932),
	};
	public static final int[] styleable81 = {
		(int)(2130903359),
		(int)(2130903361),
		(int)(2130903362),
		(int)(2130903364),
		(int)(2130903583),
	};
	public static final int[] styleable82 = {
		(int)(2130903173),
		(int)(2130904115),
	};
	public static final int[] styleable83 = {
		(int)(2130903877),
		(int)(2130903885),
	};
	public static final int[] styleable84 = {
		(int)(2130904047),
		(int)(2130904048),
		(int)(2130904049),
		(int)(2130904098),
		(int)(2130904099),
		(int)(2130904100),
	};
	public static final int[] styleable85 = {
		(int)(16843958),
		(int)(16844159),
		(int)(2130903653),
	};
	public static final int[] styleable86 = {
		(int)(16842804),
		(int)(16844159),
		(int)(2130903653),
	};
	public static final int[] styleable87 = {
		(int)(2130903227),
		(int)(2130903576),
	};
	public static final int[] styleable88 = {
		(int)(2130903672),
		(int)(2130903674),
		(int)(2130903786),
		(int)(2130903948),
		(int)(2130904066),
	};
	public static final int[] styleable89 = {
		(int)(16842766),
		(int)(16842960),
		(int)(16843156),
		(int)(16843230),
		(int)(16843231),
		(int)(16843232),
	};
	public static final int[] styleable90 = {
		(int)(16842754),
		(int)(16842766),
		(int)(16842960),
		(int)(16843014),
		(int)(16843156),
		(int)(16843230),
		(int)(16843231),
		(int)(16843233),
		(int)(16843234),
		(int)(16843235),
		(int)(16843236),
		(int)(16843237),
		(int)(16843375),
		(int)(2130903053),
		(int)(2130903073),
		(int)(2130903075),
		(int)(2130903085),
		(int)(2130903297),
		(int)(2130903527),
		(int)(2130903528),
		(int)(2130903794),
		(int)(2130903890),
		(int)(2130904088),
	};
	public static final int[] styleable91 = {
		(int)(16842926),
		(int)(16843052),
		(int)(16843053),
		(int)(16843054),
		(int)(16843055),
		(int)(16843056),
		(int)(16843057),
		(int)(2130903839),
		(int)(2130903941),
	};
	public static final int[] styleable92 = {
		(int)(2130903739),
		(int)(2130903740),
		(int)(2130903741),
		(int)(2130903742),
		(int)(2130903743),
		(int)(2130903744),
	};
	public static final int[] styleable93 = {
		(int)(2130903088),
		(int)(2130903369),
		(int)(2130903776),
		(int)(2130903778),
		(int)(2130903819),
		(int)(2130904106),
	};
	public static final int[] styleable94 = {
		(int)(2130903796),
		(int)(2130903799),
	};
	public static final int[] styleable95 = {
		(int)(2130903094),
		(int)(2130903333),
		(int)(2130903585),
		(int)(2130903745),
		(int)(2130903777),
		(int)(2130903894),
	};
	public static final int[] styleable96 = {
		(int)(2130903348),
		(int)(2130903586),
	};
	public static final int[] styleable97 = {
		(int)(2130903989),
		(int)(2130903990),
		(int)(2130903991),
	};
	public static final int[] styleable98 = {
		(int)(16843093),
		(int)(16843097),
		(int)(16843173),
		(int)(2130903675),
		(int)(2130903877),
	};
	public static final int[] styleable99 = {
		(int)(2130903115),
		(int)(2130903389),
		(int)(2130903546),
		(int)(2130903547),
		(int)(2130903552),
		(int)(2130903553),
		(int)(2130903557),
		(int)(2130903558),
		(int)(2130903559),
		(int)(2130903571),
		(int)(2130903572),
		(int)(2130903573),
		(int)(2130903581),
		(int)(2130903731),
	};
	public static final int[] styleable100 = {
		(int)(2130903502),
		(int)(2130903555),
		(int)(2130903733),
		(int)(2130903804),
		(int)(2130903810),
	};
	public static final int[] styleable101 = {
		(int)(16842931),
		(int)(16842964),
		(int)(16842973),
		(int)(16843039),
		(int)(2130903141),
		(int)(2130903361),
		(int)(2130903362),
		(int)(2130903380),
		(int)(2130903389),
		(int)(2130903502),
		(int)(2130903547),
		(int)(2130903549),
		(int)(2130903551),
		(int)(2130903552),
		(int)(2130903553),
		(int)(2130903554),
		(int)(2130903559),
		(int)(2130903560),
		(int)(2130903561),
		(int)(2130903562),
		(int)(2130903563),
		(int)(2130903564),
		(int)(2130903565),
		(int)(2130903566),
		(int)(2130903570),
		(int)(2130903573),
		(int)(2130903574),
		(int)(2130903731),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903942),
		(int)(2130903943),
		(int)(2130903944),
		(int)(2130903945),
		(int)(2130904089),
	};
	public static final int[] styleable102 = {
		(int)(2130903224),
		(int)(2130903988),
	};
	public static final int[] styleable103 = {
		(int)(2130903366),
		(int)(2130903367),
		(int)(2130903368),
		(int)(2130903652),
		(int)(2130903721),
		(int)(2130903728),
		(int)(2130903782),
		(int)(2130903790),
		(int)(2130903800),
		(int)(2130904090),
		(int)(2130904091),
		(int)(2130904092),
	};
	public static final int[] styleable104 = {
		(int)(16843126),
		(int)(16843465),
		(int)(2130903801),
	};
	/**
	 * A one-entry table holding 2130903927, so 0 is its only valid position.
	 */
	public static final int[] styleable105 = {(int)(2130903927),};
	public static final int[] styleable106 = {
		(int)(16842972),
		(int)(16843551),
		(int)(2130903624),
		(int)(2130903777),
		(int)(2130904120),
	};
	/**
	 * A one-entry table holding 2130903707, read through styleable107Index0.
	 */
	public static final int[] styleable107 = {(int)(2130903707),};
	public static final int[] styleable108 = {
		(int)(2130903736),
		(int)(2130904116),
	};
	public static final int[] styleable109 = {
		(int)(2130903803),
		(int)(2130903809),
	};
	public static final int[] styleable110 = {
		(int)(16842948),
		(int)(16842987),
		(int)(16842993),
		(int)(2130903440),
		(int)(2130903441),
		(int)(2130903442),
		(int)(2130903443),
		(int)(2130903444),
		(int)(2130903587),
		(int)(2130903858),
		(int)(2130903910),
		(int)(2130903920),
	};
	public static final int[] styleable111 = {(int)(2130903541),};
	public static final int[] styleable112 = {(int)(2130903134),};
	public static final int[] styleable113 = {
		(int)(16842970),
		(int)(16843039),
		(int)(16843296),
		(int)(16843364),
		(int)(2130903229),
		(int)(2130903290),
		(int)(2130903349),
		(int)(2130903499),
		(int)(2130903529),
		(int)(2130903584),
		(int)(2130903844),
		(int)(2130903845),
		(int)(2130903867),
		(int)(2130903868),
		(int)(2130903946),
		(int)(2130903955),
		(int)(2130904121),
	};
	public static final int[] styleable114 = {
		(int)(2130903315),
		(int)(2130903316),
		(int)(2130903317),
		(int)(2130903318),
		(int)(2130903319),
		(int)(2130903321),
		(int)(2130903322),
		(int)(2130903323),
		(int)(2130903324),
		(int)(2130903325),
	};
	public static final int[] styleable115 = {
		(int)(2130903304),
		(int)(2130903305),
		(int)(2130903306),
		(int)(2130903307),
		(int)(2130903308),
		(int)(2130903309),
		(int)(2130903310),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903939),
		(int)(2130903940),
	};
	/**
	 * styleable116 has 22 entries in ascending order. The constants name position 0 and positions
	 * 2 to 21; the last of these reads 2130904101.
	 */
	public static final int[] styleable116 = {
		(int)(16842766),
		(int)(16842788),
		(int)(16843078),
		(int)(16843486),
		(int)(16843487),
		(int)(2130903500),
		(int)(2130903501),
		(int)(2130903579),
		(int)(2130903580),
		(int)(2130904045),
		(int)(2130904046),
		(int)(2130904050),
		(int)(2130904051),
		(int)(2130904052),
		(int)(2130904056),
		(int)(2130904057),
		(int)(2130904058),
		(int)(2130904062),
		(int)(2130904094),
		(int)(2130904095),
		(int)(2130904096),
		(int)(2130904101),
	};
	public static final int[] styleable117 = {
		(int)(2130903907),
		(int)(2130903908),
		(int)(2130903909),
	};
	/**
	 * styleable118 has 10 entries. The adjacent pair 2130903115 and 2130903116 sits at positions 4
	 * and 5 here, at 1 and 2 in styleable138, and at 6 and 7 in styleable74.
	 */
	public static final int[] styleable118 = {
		(int)(16843039),
		(int)(2130903074),
		(int)(2130903089),
		(int)(2130903112),
		(int)(2130903115),
		(int)(2130903116),
		(int)(2130903389),
		(int)(2130903722),
		(int)(2130903877),
		(int)(2130903885),
	};
	public static final int[] styleable119 = {
		(int)(16842930),
		(int)(16843126),
		(int)(16843131),
		(int)(16843362),
		(int)(2130903834),
	};
	public static final int[] styleable120 = {
		(int)(16842960),
		(int)(2130903295),
	};
	/**
	 * Same values in the same order as styleable8, but a distinct array object, so identity
	 * comparison between the two fails.
	 */
	public static final int[] styleable121 = {
		(int)(16843036),
		(int)(16843156),
		(int)(16843157),
		(int)(16843158),
		(int)(16843532),
		(int)(16843533),
	};
	/**
	 * A one-entry table holding 16843161, the value that also opens styleable10.
	 */
	public static final int[] styleable122 = {(int)(16843161),};
	public static final int[] styleable123 = {(int)(2130903350),};
	public static final int[] styleable124 = {
		(int)(16843044),
		(int)(16843045),
		(int)(16843074),
		(int)(2130903895),
		(int)(2130903918),
		(int)(2130903956),
		(int)(2130903957),
		(int)(2130903959),
		(int)(2130904053),
		(int)(2130904054),
		(int)(2130904055),
		(int)(2130904093),
		(int)(2130904103),
		(int)(2130904104),
	};
	public static final int[] styleable125 = {(int)(2130904115),};
	public static final int[] styleable126 = {
		(int)(16842754),
		(int)(16842994),
		(int)(16843087),
	};
	public static final int[] styleable127 = {
		(int)(2130903960),
		(int)(2130903961),
		(int)(2130903962),
		(int)(2130903963),
		(int)(2130903964),
		(int)(2130903965),
		(int)(2130903966),
		(int)(2130903967),
		(int)(2130903968),
		(int)(2130903969),
		(int)(2130903970),
		(int)(2130903971),
		(int)(2130903972),
		(int)(2130903973),
		(int)(2130903974),
		(int)(2130903975),
		(int)(2130903976),
		(int)(2130903977),
		(int)(2130903978),
		(int)(2130903979),
		(int)(2130903980),
		(int)(2130903981),
		(int)(2130903983),
		(int)(2130903985),
		(int)(2130903986),
		(int)(2130903987),
	};
	/**
	 * styleable128 has 16 entries, and constants name positions 0 to 10, 12 and 14. Position 14
	 * reads 2130903992, and position 15, the last, holds 2130904041.
	 */
	public static final int[] styleable128 = {
		(int)(16842901),
		(int)(16842902),
		(int)(16842903),
		(int)(16842904),
		(int)(16842906),
		(int)(16842907),
		(int)(16843105),
		(int)(16843106),
		(int)(16843107),
		(int)(16843108),
		(int)(16843692),
		(int)(16844165),
		(int)(2130903483),
		(int)(2130903492),
		(int)(2130903992),
		(int)(2130904041),
	};
	public static final int[] styleable129 = {(int)(2130904036),};
	/**
	 * styleable130 has 67 entries in ascending order: seven values from 16842766 to 16843098 at
	 * positions 0 to 6, followed by 60 values from 2130903146. Its constants name positions 0 to
	 * 56 and 59 to 66.
	 */
	public static final int[] styleable130 = {
		(int)(16842766),
		(int)(16842906),
		(int)(16843039),
		(int)(16843071),
		(int)(16843088),
		(int)(16843095),
		(int)(16843098),
		(int)(2130903146),
		(int)(2130903147),
		(int)(2130903148),
		(int)(2130903149),
		(int)(2130903150),
		(int)(2130903151),
		(int)(2130903152),
		(int)(2130903153),
		(int)(2130903154),
		(int)(2130903155),
		(int)(2130903156),
		(int)(2130903326),
		(int)(2130903327),
		(int)(2130903328),
		(int)(2130903329),
		(int)(2130903330),
		(int)(2130903331),
		(int)(2130903395),
		(int)(2130903396),
		(int)(2130903397),
		(int)(2130903398),
		(int)(2130903399),
		(int)(2130903400),
		(int)(2130903405),
		(int)(2130903406),
		(int)(2130903407),
		(int)(2130903408),
		(int)(2130903409),
		(int)(2130903411),
		(int)(2130903412),
		(int)(2130903415),
		(int)(2130903504),
		(int)(2130903505),
		(int)(2130903506),
		(int)(2130903507),
		(int)(2130903512),
		(int)(2130903513),
		(int)(2130903514),
		(int)(2130903515),
		(int)(2130903814),
		(int)(2130903815),
		(int)(2130903816),
		(int)(2130903817),
		(int)(2130903818),
		(int)(2130903828),
		(int)(2130903829),
		(int)(2130903830),
		(int)(2130903836),
		(int)(2130903837),
		(int)(2130903838),
		(int)(2130903877),
		(int)(2130903885),
		(int)(2130903922),
		(int)(2130903923),
		(int)(2130903924),
		(int)(2130903925),
		(int)(2130903926),
		(int)(2130903952),
		(int)(2130903953),
		(int)(2130903954),
	};
	/**
	 * styleable131 has 3 entries. Positions 1 and 2 hold the consecutive values 2130903401 and
	 * 2130903402.
	 */
	public static final int[] styleable131 = {
		(int)(16842804),
		(int)(2130903401),
		(int)(2130903402),
	};
	public static final int[] styleable132 = {
		(int)(16842927),
		(int)(16843072),
		(int)(2130903164),
		(int)(2130903237),
		(int)(2130903238),
		(int)(2130903298),
		(int)(2130903299),
		(int)(2130903300),
		(int)(2130903301),
		(int)(2130903302),
		(int)(2130903303),
		(int)(2130903671),
		(int)(2130903673),
		(int)(2130903723),
		(int)(2130903731),
		(int)(2130903784),
		(int)(2130903785),
		(int)(2130903834),
		(int)(2130903947),
		(int)(2130903949),
		(int)(2130903950),
		(int)(2130904065),
		(int)(2130904069),
		(int)(2130904070),
		(int)(2130904071),
		(int)(2130904072),
		(int)(2130904073),
		(int)(2130904074),
		(int)(2130904076),
		(int)(2130904077),
	};
	/**
	 * styleable133 has 8 entries in ascending order. Its constants styleable133Index0 to
	 * styleable133Index7 name every position.
	 */
	public static final int[] styleable133 = {
		(int)(16842804),
		(int)(16842904),
		(int)(16842965),
		(int)(16842998),
		(int)(16843071),
		(int)(16843072),
		(int)(16843087),
		(int)(2130903115),
	};
	/**
	 * styleable134 has 11 entries that match positions 1 to 11 of styleable61. For example,
	 * styleable134[0] and styleable61[1] both read 16843552, so a position here is one less than
	 * the matching position in styleable61.
	 */
	public static final int[] styleable134 = {
		(int)(16843552),
		(int)(16843553),
		(int)(16843554),
		(int)(16843555),
		(int)(16843556),
		(int)(16843557),
		(int)(16843558),
		(int)(16843559),
		(int)(16843560),
		(int)(16843770),
		(int)(16843840),
	};
	public static final int[] styleable135 = {
		(int)(16842960),
		(int)(2130903105),
		(int)(2130903292),
		(int)(2130903293),
		(int)(2130903384),
		(int)(2130903586),
		(int)(2130903774),
		(int)(2130903819),
		(int)(2130903921),
		(int)(2130904105),
		(int)(2130904107),
	};
	public static final int[] styleable136 = {
		(int)(2130903295),
		(int)(2130903853),
		(int)(2130903854),
		(int)(2130903855),
		(int)(2130903856),
	};
	public static final int[] styleable137 = {
		(int)(16842752),
		(int)(16842970),
		(int)(2130903805),
		(int)(2130903808),
		(int)(2130904043),
	};
	/**
	 * styleable138 is {16842964, 2130903115, 2130903116}. The same pair 2130903115, 2130903116
	 * appears at positions 1 and 2 of styleable49 as well.
	 */
	public static final int[] styleable138 = {
		(int)(16842964),
		(int)(2130903115),
		(int)(2130903116),
	};
	/**
	 * A one-entry table holding 16842948, the first entry of styleable38, styleable39,
	 * styleable41, styleable66 and styleable110, and the second entry of styleable67.
	 */
	public static final int[] styleable139 = {(int)(16842948),};
	/**
	 * The last table in the class has 3 entries in ascending order, 16842960, 16842994 and
	 * 16842995. No position constant in this class refers to it.
	 */
	public static final int[] styleable140 = {
		(int)(16842960),
		(int)(16842994),
		(int)(16842995),
	};
}
