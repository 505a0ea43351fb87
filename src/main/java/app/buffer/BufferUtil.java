/*
 * Helpers over okio's segmented Buffer. The first compares a byte range that may span segments.
 * The second reads one text line ending at a known newline index. The third matches the start of a
 * buffer against the trie of an okio Options set. None of them keeps state of its own: each reads
 * the data, pos, limit and next fields of the segments it is given and moves on through the
 * circular segment list. HEX_DIGITS holds the lowercase hexadecimal digits as UTF-8 bytes.
 */
package app.buffer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okio.Buffer;
import okio.Options;
import okio.Segment;

public abstract class BufferUtil {
    /**
     * One byte per hex digit, so index n gives the character for nibble value n; for example
     * HEX_DIGITS[11] is 'b'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Returns whether bytes[1..bytesLimit) equal the bytes starting at pos, moving to segment.next
     * whenever pos reaches the segment limit. The caller must make sure enough bytes exist,
     * because running past the end of the chain fails the checkNotNull. With bytesLimit of 1 or
     * less the loop never runs and the result is true.
     */
    public static final boolean rangeEquals(Segment segment, int pos, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        // Comparison starts at index 1 of the given bytes
        for (int i = 1; i < bytesLimit; i++) {
            if (pos == limit) {
                segment = segment.next;
                Intrinsics.checkNotNull(segment);
                pos = segment.pos;
                limit = segment.limit;
                data = segment.data;
            }
            if (data[pos] != bytes[i]) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * newline must be the index of a '\n' already present in the buffer. Both the text before it
     * and the line break itself are consumed.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws java.io.EOFException {
        String line;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // A '\r' right before the newline is dropped together with it
        if (newline > 0) {
            long beforeNewline = newline - 1;
            // Example: for "ab\r\n" newline is 3 and byte 2 is '\r', so two bytes are read as "ab"
            // and then two more are skipped.
            if (buffer.getByte(beforeNewline) == 13) {
                line = buffer.readString(beforeNewline, Charsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }
        // When newline is 0 the '\r' check is skipped, so an empty string is returned and the lone
        // '\n' is skipped.
        line = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(1L);
        return line;
    }

    /**
     * Matches the start of the buffer against the trie in the options without consuming bytes. It
     * returns the index of the matched option or -1 if none matches. It returns -2 when
     * `selectTruncated` is set and the data ends before a decision, and this includes an empty
     * buffer.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        Segment segment = head;
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        // The trie is a flat int array. Each node starts with a pair: a scan/select word, then the
        // option index that ends at this node (or -1).
        int[] trie = options.getTrie$okio();
        int triePos = 0;
        int prefixIndex = -1;
        navigate:
        while (true) {
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            // Keeps the longest option matched so far, so a later mismatch can fall back to it.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // segment is null once reading has wrapped back to head, which means every byte of the
            // buffer has been used.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Negative entry: a run of bytes that must all match in order
                int trieLimit = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (byteValue != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    // Returning to head means the buffer ran out. If the scan still has bytes left
                    // to match, the answer depends on data that is not yet present, so control
                    // jumps to the truncation handling below.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        // After a full scan, the trie word that follows the scanned bytes is the
                        // next step.
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Non-negative entry: choose one of several possible next bytes
                nextPos = pos + 1;
                int byteValue = data[pos] & 0xff;
                // A select node lists scanOrSelect candidate bytes, followed by the same number of
                // next steps. For example, with candidates at triePos 4 and 5 and scanOrSelect 2,
                // a match on the second candidate reads its step at 7.
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    // No candidate matched this byte, so the best option matched earlier wins.
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (byteValue == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is the final option index. A negative step is minus the trie
            // position of the next node, so -12 continues at position 12.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached when input ran out in the middle of a match. With selectTruncated set, this
        // returns -2 even if a shorter option had already matched.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
