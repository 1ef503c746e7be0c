/*
 * Converts Minecraft chat color text between the '&' codes people type and the section-sign codes
 * the game renders. It handles single strings, iterables and varargs. The list forms drop null
 * elements and map the single-string methods over the rest into a new list.
 */
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bukkit.ChatColor;

public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Null in gives null out. Otherwise Bukkit swaps '&' for the section sign only where a valid
     * color code character follows, so in "&aHi & bye" only the first ampersand changes.
     */
    public static String translateColors(String text) {
        return text != null ? ChatColor.translateAlternateColorCodes('&', text) : null;
    }

    /**
     * A null iterable fails at spliterator(), whereas toAlternateCodesList returns null for it.
     */
    public static List<String> translateList(Iterable<? extends String> text) {
        return StreamSupport.stream(text.spliterator(), false)
                .filter(Objects::nonNull)
                .map(ColorUtil::translateColors)
                .collect(Collectors.toList());
    }

    public static List<String> translateArray(String... text) {
        return translateList(Arrays.asList(text));
    }

    private static final char SECTION_SIGN = ChatColor.COLOR_CHAR;
    private static final char AMPERSAND = '&';

    /**
     * Every section sign becomes '&', whatever character follows it, so "§aHi" gives "&aHi". Other
     * characters are copied unchanged, and the builder is presized to the input length because the
     * output length always matches it.
     */
    public static String toAlternateCodes(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        CharacterIterator iterator = new StringCharacterIterator(text);
        for (char character = iterator.first(); character != CharacterIterator.DONE; character =
                iterator.next()) {
            switch (character) {
                case SECTION_SIGN:
                    builder.append(AMPERSAND);
                    break;
                default:
                    builder.append(character);
            }
        }
        return builder.toString();
    }

    /**
     * Null iterable gives null; null elements are skipped, so the result can be shorter than the
     * input.
     */
    public static List<String> toAlternateCodesList(Iterable<? extends String> text) {
        return text != null ?
                StreamSupport.stream(text.spliterator(), false)
                        .filter(Objects::nonNull)
                        .map(ColorUtil::toAlternateCodes)
                        .collect(Collectors.toList()) :
                null;
    }

    public static List<String> toAlternateCodesArray(String... text) {
        return toAlternateCodesList(Arrays.asList(text));
    }

}
