/*
 * Declares a package-private class with no fields or methods.
 */
package com.drasarix.solomusicplayerpro.service;

class EmptyPlaceholder {
}
