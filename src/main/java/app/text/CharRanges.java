/*
 * Factory that exposes CharRange only through the RangeSeq interface.
 */
package app.text;

import app.text.range.CharRange;

public class CharRanges {
    public static CharSets.RangeSeq<Character> range(char start, char end) {
        return new CharRange(start, end);
    }
}
