package app.text;

/**
 * Gives reverse, take, subSequence and asString to both sequences; like their shuffle, each
 * result is the characters as text, wrapped in a CharSequenceView.
 */
public abstract class AbstractSequence<T> implements CharSets.Sequence<T> {

    /**
     * The elements from index up to, not including, offset, by CharSequenceView's rules.
     */
    public CharSets.Sequence<T> subSequence(int index, int offset) {
        return cast(new CharSequenceView(asString()).subSequence(index, offset));
    }

    @Override
    public CharSets.Sequence<T> reverse() {
        return cast(new CharSequenceView(new StringBuilder(asString()).reverse()));
    }

    @Override
    public CharSets.Sequence<T> take(int limit) {
        final String text = asString();
        return cast(new CharSequenceView(text.substring(0, Math.min(limit, text.length()))));
    }

    @Override
    public String asString() {
        final StringBuilder sb = new StringBuilder();
        for (T t : this) {
            sb.append(t);
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> CharSets.Sequence<T> cast(CharSets.Sequence<?> sequence) {
        return (CharSets.Sequence<T>) sequence;
    }
}
