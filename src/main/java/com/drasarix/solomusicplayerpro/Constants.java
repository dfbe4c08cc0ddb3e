/*
 * Declares a final class with no members, so it holds no values.
 */
package com.drasarix.solomusicplayerpro;

public final class Constants {
}
