/*
 * Entry point for building sequences: range delegates to CharRanges for character ranges with both
 * ends included, and wrap puts any CharSequence behind a CharSequenceView. Both return the shared
 * Sequence interface.
 */
package app.text;

import java.util.Random;

public final class CharSets {

    public static RangeSeq<Character> range(char start, char end) {
        return CharRanges.range(start, end);
    }

    public static Sequence<Character> wrap(CharSequence s) {
        return new CharSequenceView(s);
    }

    public interface RangeSeq<T> extends Sequence<T> {
    }

    public interface TextSeq extends Sequence {
    }

    public interface Sequence<T> extends Iterable<T> {
        Sequence<T> reverse();

        Sequence<T> take(int limit);

        String asString();

        Sequence<T> shuffle(Random random);
    }


}
