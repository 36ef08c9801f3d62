package com.wellevio.wifi.util;

/**
 * Levenshtein distance from a fixed base string: the fewest single-character insertions,
 * deletions and substitutions that turn one string into the other.
 */
public class EditDistanceCalculator {
    private final String base;

    public EditDistanceCalculator(String base) {
        this.base = base;
    }

    /**
     * Keeps two rows of the table, so memory grows only with the length of other; "kitten" to
     * "sitting" gives 3, and an empty base gives the length of other.
     */
    public int editDistance(String other) {
        int[] previous = new int[other.length() + 1];
        int[] current = new int[other.length() + 1];
        for (int j = 0; j <= other.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= base.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= other.length(); j++) {
                int substitution = previous[j - 1] + (base.charAt(i - 1) == other.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        // After the last swap, previous holds the final row.
        return previous[other.length()];
    }
}
