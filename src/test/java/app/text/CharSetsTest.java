/*
 * Checks the character sequences from CharSets, CharRanges and CharSequenceView against fixed
 * expected strings, one test each for ranges, wrapped text and error paths. Shuffled results are
 * compared through the sorting helper or by counting permutations, so the assertions hold whatever
 * order a given seed produces.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

public class CharSetsTest {

    /**
     * Sorting the characters gives shuffled text a fixed form, so two texts compare equal exactly
     * when they hold the same characters with the same counts; "wireless" and any reordering of it
     * both give "eeilrssw".
     */
    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void rangesRunBothWaysInclusive() {
        assertEquals("abcde", CharSets.range('a', 'e').asString());
        // Both ends are included whichever comes first, and a descending pair yields the letters
        // in descending order.
        assertEquals("edcba", CharSets.range('e', 'a').asString());
        assertEquals("x", CharRanges.range('x', 'x').asString());
        assertEquals("edcba", CharSets.range('a', 'e').reverse().asString());
        assertEquals("ab", CharSets.range('a', 'e').take(2).asString());
        // A limit past the end is cut down to the length, so all five letters come back rather
        // than an exception.
        assertEquals("abcde", CharSets.range('a', 'e').take(10).asString());
        assertEquals("abcde", sorted(CharSets.range('a', 'e').shuffle(new Random(1)).asString()));
        assertEquals(CharSets.range('a', 'c'), CharRanges.range('a', 'c'));
        assertEquals(CharSets.range('a', 'c').hashCode(), CharRanges.range('a', 'c').hashCode());
        // Equality depends on order, so the same three letters built in opposite directions
        // differ.
        assertNotEquals(CharSets.range('a', 'c'), CharSets.range('c', 'a'));
    }

    @Test
    public void wrapViewsTheGivenText() {
        StringBuilder backing = new StringBuilder("wire");
        CharSets.Sequence<Character> view = CharSets.wrap(backing);
        // The view must reflect text appended to the builder after wrap was called.
        backing.append("less");
        assertEquals(CharSets.wrap("wireless"), view);
        assertEquals(CharSets.wrap("wireless").hashCode(), view.hashCode());
        assertEquals("sseleriw", view.reverse().asString());
        assertEquals("wir", view.take(3).asString());

        CharSequenceView text = new CharSequenceView("wireless");
        assertEquals("ir", text.subSequence(1, 3).asString());
        assertEquals("reless", text.subSequence(2, 8).asString());
        // Bounds outside 0 to length give back the very same view instead of throwing.
        assertSame(text, text.subSequence(-1, 3));
        assertSame(text, text.subSequence(2, 9));

        CharSets.Sequence<Character> shuffled = view.shuffle(new Random(7));
        assertEquals(sorted("wireless"), sorted(shuffled.asString()));
        // The shuffle is expected to reorder the backing builder itself, not only return a new
        // sequence.
        assertEquals(shuffled.asString(), backing.toString());

        Map<String, Integer> counts = new HashMap<>();
        Random random = new Random(42);
        // With 60000 runs, each of the six orders of "abc" expects about 10000 hits, and the 0.01
        // tolerance allows 9400 to 10600.
        int runs = 60000;
        for (int i = 0; i < runs; i++) {
            counts.merge(CharSets.wrap("abc").shuffle(random).asString(), 1, Integer::sum);
        }
        assertEquals(6, counts.size());
        for (int count : counts.values()) {
            assertEquals(1.0 / 6, (double) count / runs, 0.01);
        }

        for (CharSequence mutable : new CharSequence[]{new StringBuilder("xyz"), new StringBuffer("xyz")}) {
            Iterator<Character> it = CharSets.wrap(mutable).iterator();
            assertEquals('x', (char) it.next());
            // For a StringBuilder or StringBuffer, remove deletes the character just returned from
            // the backing text.
            it.remove();
            assertEquals("yz", mutable.toString());
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
            assertEquals("", mutable.toString());
        }
        Iterator<Character> fixed = CharSets.wrap("xyz").iterator();
        fixed.next();
        // A String cannot change, so removal is refused.
        assertThrows(UnsupportedOperationException.class, fixed::remove);
    }

    @Test
    public void errorPaths() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> Checks.requireNonNull(null, "%s must be set", "name"));
        // The message is the pattern with its %s filled from the trailing argument.
        assertEquals("name must be set", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> CharSets.wrap(null));
        Iterator<Character> range = CharSets.range('a', 'a').iterator();
        range.next();
        // A one-letter range yields that letter once and is then exhausted.
        assertThrows(NoSuchElementException.class, range::next);
        Iterator<Character> view = CharSets.wrap("").iterator();
        assertFalse(view.hasNext());
        assertThrows(NoSuchElementException.class, view::next);
    }
}
