package app.publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;

/**
 * Parses an encoded public suffix trie into a map of suffixes and their types.
 */
public abstract class PublicSuffixRules {
    /**
     * Joins with no separator, so labels are concatenated exactly as stored.
     */
    public static final Joiner JOINER = Joiner.on("");

    /**
     * Parses the rules string and returns a map from each suffix to its type.
     *
     * @param rules the rules string
     * @return the map of suffixes to types
     */
    public static ImmutableMap parseRules(String rules) {

        ImmutableMap.Builder builder = ImmutableMap.builder();
        int i = 0;
        int numRules = rules.length();
        // Each top-level node starts with a fresh ancestor stack. i advances by the characters
        // each node consumed until the input is used up.
        while (i < numRules) {
            ArrayDeque ancestors = Queues.newArrayDeque();
            i += parseNode(ancestors, rules, i, builder);
        }
        // buildOrThrow throws IllegalArgumentException if the same suffix was added twice.
        return builder.buildOrThrow();
    }

    /**
     * Parses the definition of a single node, calling itself recursively for child nodes.
     *
     * @param ancestors the reversed labels of the enclosing nodes; the current label is pushed on entry and popped on return.
     * @param input     the input string
     * @param begin     start of the node to parse
     * @param map       the map where we add each suffix and its type
     * @return the number of characters consumed
     */
    public static int parseNode(ArrayDeque ancestors, String input, int begin, ImmutableMap.Builder map) {
        char divisionType = 0;
        int i = begin;
        int n = input.length();
        // The label runs to the first of the five delimiters. If none remains, divisionType stays
        // 0 and the label runs to the end.
        while (i < n) {
            char c = input.charAt(i);
            if (!(c == '&' || c == '?' || c == '!' || c == ':' || c == ',')) {
                i++;
            } else {
                divisionType = c;
                break;
            }
        }
        String label = input.subSequence(begin, i).toString();
        // The stack is iterated newest first, so the joined key is the whole path reversed. For
        // example, outer "ab" then inner "cd" give "dc" + "ba" = "dcba".
        ancestors.push(new StringBuilder(label).reverse());
        // '?' and ',' also end this node. '&', '!', ':' and end of input go on to child nodes.
        if (divisionType == '!' || divisionType == '?' || divisionType == ':' || divisionType == ',') {
            String reverseRule = JOINER.join(ancestors);
            // An empty joined path adds no entry.
            if (reverseRule.length() > 0) {
                // ':' and ',' are the codes of private suffixes, '!' and '?' of registry ones.
                PublicSuffixType type = divisionType == ':' || divisionType == ',' ? PublicSuffixType.PRIVATE : PublicSuffixType.REGISTRY;
                map.put(reverseRule, type);
            }
        }
        // Skips the delimiter. At end of input this moves one past n, which ends the child loop.
        i++;
        if (divisionType != '?' && divisionType != ',') {
            while (true) {
                if (i < n) {
                    i += parseNode(ancestors, input, i, map);
                    // A '?' or ',' right after a child closes this node as well and is consumed
                    // here.
                    if (input.charAt(i) == '?' || input.charAt(i) == ',') {
                        i++;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Popping restores the stack for the caller's next sibling node.
        ancestors.pop();
        return i - begin;
    }
}
