/*
 * Adapts any CharSequence to the library's Character sequence type. It reads characters straight
 * from the wrapped text instead of copying them. Iteration, cutting, shuffling and string output
 * all work on that one wrapped sequence, and subSequence and shuffle return new views. Equality
 * and hashing compare content, so views over different CharSequence classes with the same
 * characters are equal.
 */
package app.text;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;

public class CharSequenceView extends AbstractSequence<Character> {
    /**
     * Held by reference, so later changes to a mutable builder show through this view.
     */
    private final CharSequence sequence;

    public CharSequenceView(CharSequence charSequence) {
        Checks.requireNonNull(charSequence, "charSequence must be non-null");
        this.sequence = charSequence;
    }

    /**
     * Copies the characters one by one into a new array so Arrays.equals can compare content
     * whatever the CharSequence class is. An empty sequence gives a zero-length array.
     */
    private static char[] toCharArray(final CharSequence sequence) {
        final char rv[] = new char[sequence.length()];
        for (int i = 0; i < sequence.length(); i++) {
            rv[i] = sequence.charAt(i);
        }
        return rv;
    }

    @Override
    public CharSets.Sequence<Character> subSequence(int index, int offset) {
        // Only an index of at least zero with offset (an end bound, not included) at most the
        // length is cut; anything else returns this view unchanged.
        if (index >= 0 && offset <= sequence.length()) {
            return new CharSequenceView(sequence.subSequence(index, offset));
        } else {
            return this;
        }
    }

    @Override
    public CharSets.Sequence<Character> shuffle(Random random) {
        Checks.requireNonNull(random, "random must be non-null");
        StringBuilder sb;
        // A wrapped StringBuilder is shuffled in place, so its own contents change. Any other
        // sequence is first copied into a new builder.
        if (sequence instanceof StringBuilder) {
            sb = (StringBuilder) sequence;
        } else {
            sb = new StringBuilder(sequence);
        }
        // Each position swaps with a random index from itself to the end (Fisher-Yates), so every
        // order is equally likely; when j equals i the character stays put.
        for (int i = 0; i < sb.length(); i++) {
            final int j = i + random.nextInt(sb.length() - i);
            final char temp = sb.charAt(i);
            sb.setCharAt(i, sb.charAt(j));
            sb.setCharAt(j, temp);
        }
        // toString takes a snapshot of the shuffled characters, so the returned view does not
        // share the builder.
        return new CharSequenceView(sb.toString());
    }

    @Override
    public boolean equals(Object o) {
        boolean rv = false;
        // Only another CharSequenceView can match, so a CharRange holding the same characters is
        // not equal. For example, views over "ab" held as a String and as a StringBuilder compare
        // equal.
        if (o instanceof CharSequenceView) {
            CharSequenceView that = (CharSequenceView) o;
            rv = Arrays.equals(CharSequenceView.toCharArray(this.sequence),
                    CharSequenceView.toCharArray(that.sequence));
        }
        return rv;
    }

    @Override
    public int hashCode() {
        // content-based, to agree with equals() for any CharSequence type
        return sequence.toString().hashCode();
    }

    @Override
    public Iterator<Character> iterator() {
        return new CharSequenceIterator(this.sequence);
    }

    @Override
    public String toString() {
        return this.sequence.toString();
    }

    /**
     * Walks the sequence by index and reads the length on each hasNext call, so it keeps up with a
     * builder that shrinks through remove.
     */
    public static class CharSequenceIterator implements Iterator {
        private final CharSequence sequence;
        private int index;

        public CharSequenceIterator(CharSequence sequence) {
            this.sequence = sequence;
            index = 0;
        }

        public Character nextChar() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return sequence.charAt(index++);
        }

        @Override
        public boolean hasNext() {
            return index < sequence.length();
        }

        @Override
        public Object next() {
            return nextChar();
        }

        @Override
        public void remove() {
            // Pre-decrementing the index removes the character that next just returned and steps
            // back, so the following call returns the character that slid into its place. For
            // "abc", after next gives 'a', remove leaves "bc" and next then gives 'b'.
            if (sequence instanceof StringBuilder) {
                ((StringBuilder) sequence).deleteCharAt(--index);
            } else if (sequence instanceof StringBuffer) {
                ((StringBuffer) sequence).deleteCharAt(--index);
            } else {
                // Other sequence types, such as String, cannot be edited in place.
                throw new UnsupportedOperationException("remove() not supported for CharSequenceWrapper");
            }
        }

    }
}
