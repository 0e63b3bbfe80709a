package app.io;

/**
 * Common base of the static helper classes; it holds nothing.
 */
public class EmptyStub {
}
