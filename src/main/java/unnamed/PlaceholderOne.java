/*
 * Declares an empty public class with only the implicit default constructor.
 */
package unnamed;

public class PlaceholderOne {
}
