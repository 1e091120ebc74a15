/*
 * Represents a span of characters between two bounds, both included, walked upward when start is
 * below end and downward otherwise. It stores only the two bounds and yields values lazily through
 * inner iterators that read the enclosing start and end. Shuffling instead passes the text from
 * asString to CharSequenceView.
 */
package app.text.range;

import app.text.AbstractSequence;
import app.text.CharSequenceView;
import app.text.CharSets;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;

public class CharRange extends AbstractSequence<Character> implements CharSets.RangeSeq<Character> {
    private final char start;
    private final char end;

    public CharRange(char start, char end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public CharSets.Sequence<Character> shuffle(Random random) {
        return new CharSequenceView(this.asString()).shuffle(random);
    }

    @Override
    public boolean equals(Object o) {
        boolean rv = false;
        if (o instanceof CharRange) {
            CharRange that = (CharRange) o;
            rv = (that.start == this.start) && (that.end == this.end);
        }
        return rv;
    }

    @Override
    public int hashCode() {
        // Multiplies the shifted bounds: 'a' to 'c' gives 3*150*152 = 68400. Swapped bounds hash
        // alike but stay unequal, and large values may wrap around int, which still keeps results
        // consistent with equals.
        return 3 * (start + 53) * (end + 53);
    }

    @Override
    public Iterator<Character> iterator() {
        // Equal bounds take the descending branch, which still yields that one character. A range
        // from 'c' to 'a' gives c, b, a.
        return (this.start < this.end) ? new AscendingIterator() : new DescendingIterator();
    }

    class DescendingIterator implements Iterator {
        /**
         * An int rather than a char, so stepping below zero reaches -1 and ends the loop instead
         * of wrapping to the highest char value.
         */
        private int current;

        DescendingIterator() {
            current = start;
        }

        public Character nextChar() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return (char) current--;
        }

        @Override
        public boolean hasNext() {
            return current >= end;
        }

        @Override
        public Object next() {
            return nextChar();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove() not supported for CharRangeWrapper");
        }

    }

    class AscendingIterator implements Iterator {
        /**
         * Also an int, so stepping past the highest char value reaches 65536 and stops rather than
         * wrapping to zero.
         */
        private int current;

        AscendingIterator() { current = start; }

        public Character nextChar() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return (char) current++;
        }

        @Override
        public boolean hasNext() {
            return current <= end;
        }

        @Override
        public Object next() {
            return nextChar();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove() not supported for CharRangeWrapper");
        }

    }
}
