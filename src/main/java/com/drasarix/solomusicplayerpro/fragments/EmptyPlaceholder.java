/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drasarix.solomusicplayerpro.fragments;

class EmptyPlaceholder {
}
