package app.media.loader;

/**
 * A key representing a generic string
 */
public final class StringKey {
    public final String value;

    /**
     * Creates a key that represents a generic string
     *
     * @param value the string instance
     */
    public StringKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only value, so keys wrapping equal strings are interchangeable. A
        // null value makes equals and hashCode throw.
        if (o instanceof StringKey) {
            StringKey other = (StringKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "StringHeaderFactory{" +
                "value='" + value + '\'' +
                '}';
    }
}
